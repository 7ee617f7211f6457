/*
 * Robolectric tests of the 全部客户 page, driven through the real screens with the shared steps in
 * CustomerSteps. The first test logs in with an account that only reads the list and checks that a
 * card shows no buttons and that a tap opens nothing. It then logs in as SELL, adds a fresh
 * customer through the API, checks the owner text and buttons on the card and the detail screen,
 * and opens the reallot prompt for a customer that has already ordered. The second test allots a
 * fresh customer through the selection screen and waits until the card shows the new owner.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import com.galrevel.serviceclient.AppTestBase;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.addCustomer;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.handBack;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.listText;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.menu;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.page;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.row;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.rows;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.search;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.module.main.MainActivity;

import org.junit.Test;

/** The manager's list of all customers (a plain salesperson only reads it), and allotting a customer. */
public class AllCustomersTest extends AppTestBase {

    /**
     * Joins the row's texts in view order with "|", so a contains check can match several adjacent
     * labels in the order they appear on screen.
     */
    private static String card(RecyclerView list, String name) {
        return String.join("|", texts(row(list, name)));
    }

    @Test
    public void allCustomersShowOwnerAndAskBeforeReallottingAnOrderedOne() {
        // This account lacks the manager's rights: ll_button and iv_arrow must stay hidden, and
        // tapping the card must start no screen.
        MainActivity plain = login("lisi");
        RecyclerView seen = search(page(plain, "全部客户"), "深圳星河科技有限公司");
        View card = row(seen, "深圳星河科技有限公司");
        assertFalse(card.findViewById(R.id.ll_button).isShown() || card.findViewById(R.id.iv_arrow).isShown());
        card.performClick();
        idle();
        // getNextStartedActivity returns null when no activity was started, which proves the tap
        // did not navigate.
        assertEquals(null, org.robolectric.Shadows.shadowOf(plain).getNextStartedActivity());

        MainActivity main = login(SELL);
        // The nanoTime suffix makes the name unique on every run, so the search matches only this
        // fixture.
        String name = "全部" + System.nanoTime() + "公司";
        addCustomer(name, 1, 1);
        CustomerListFragment all = page(main, "全部客户");
        RecyclerView list = search(all, name);
        // The card text is the failure message; the labels must sit next to each other in exactly
        // this order.
        assertTrue(card(list, name), card(list, name).contains("客户所属人：张三|客户所属公司：华南法务服务有限公司|跟进|分配"));
        row(list, name).performClick();
        CustomerDetailActivity detail = follow(main, CustomerDetailActivity.class);
        // The detail screen loads asynchronously, and the address is the one addCustomer sent.
        waitUntil(() -> listText(detail.findViewById(R.id.recycler_view)).contains("科技园1号"));

        // The list is the same RecyclerView that search returned earlier, so row reads the
        // refreshed results.
        search(all, "深圳星河科技有限公司");
        row(list, "深圳星河科技有限公司").findViewById(R.id.tv_allocation).performClick();
        // This pre-seeded customer has already ordered, so allocating it asks for confirmation
        // instead of opening the selection screen at once.
        waitUntil(() -> dialogText().contains("该客户已下单"));
        assertTrue(dialogText(), dialogText().contains("确定重新分配吗？") && dialogText().contains("去分配"));
        clickDialogText("取消");
        // Cancelling the prompt must leave the activity queue empty.
        assertEquals(null, org.robolectric.Shadows.shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void allotCustomerToSalesperson() {
        MainActivity main = login(SELL);
        String name = "分配" + System.nanoTime() + "公司";
        addCustomer(name, 1, 1);
        RecyclerView list = search(page(main, "全部客户"), name);
        row(list, name).findViewById(R.id.tv_allocation).performClick();
        SelectCustomerAllotClientUserActivity allot = follow(main, SelectCustomerAllotClientUserActivity.class);
        RecyclerView choices = allot.findViewById(R.id.recycler_view);
        // The company choices load asynchronously; wait for them before searching.
        waitUntil(() -> row(choices, "华南法务服务有限公司深圳分公司") != null);
        ((EditText) allot.findViewById(R.id.et_search)).setText("深圳");
        // listText ends every row with '\n', so this equality means exactly one matching row.
        click(allot, R.id.tv_search);
        assertEquals("华南法务服务有限公司深圳分公司\n", listText(choices));
        ((EditText) allot.findViewById(R.id.et_search)).setText("");
        // An empty keyword brings the full list back, with the parent company first.
        click(allot, R.id.tv_search);
        assertTrue(listText(choices), listText(choices).startsWith("华南法务服务有限公司\n"));
        // Tapping a company replaces the choices with its salespeople.
        rows(choices).get(0).performClick();
        waitUntil(() -> row(choices, "李四") != null);
        assertTrue(listText(choices), listText(choices).contains("张三") && !listText(choices).contains("赵六"));
        // Confirming with no salesperson chosen only shows a toast, and the screen stays open.
        menu(allot, "确定");
        assertEquals("请选择销售负责人", toast());
        row(choices, "李四").performClick();
        menu(allot, "确定");
        waitUntil(allot::isFinishing);
        assertEquals("分配成功", toast());
        // Passes the result to the main screen so that the list reloads and shows the new owner.
        handBack(main, allot);
        waitUntil(() -> card(list, name).contains("客户所属人：李四"));
    }
}
