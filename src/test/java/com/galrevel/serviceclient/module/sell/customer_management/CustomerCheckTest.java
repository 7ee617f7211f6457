/*
 * Runs the duplicate check on the 客户查重 page through each of its outcomes: empty keyword, a
 * customer of my own, an unknown name, a customer that has ordered, and one in the high seas. Two
 * fresh customers are added as fixtures, and addHighSeasCustomer moves the second one into the
 * high seas.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import com.galrevel.serviceclient.AppTestBase;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.addCustomer;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.addHighSeasCustomer;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.page;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.module.main.MainActivity;

import org.junit.Test;

/** Checking a company for duplicates before adding it. */
public class CustomerCheckTest extends AppTestBase {

    @Test
    public void duplicateCheckShowsRecordHintOrRefusal() {
        MainActivity main = login(SELL);
        String mine = "查重" + System.nanoTime() + "公司";
        addCustomer(mine, 1, 1);
        String returned = "查重公海" + System.nanoTime() + "公司";
        addHighSeasCustomer(returned);
        CustomerCheckFragment check = page(main, "客户查重");
        View root = check.getView();
        EditText key = root.findViewById(R.id.et_search);
        TextView button = root.findViewById(R.id.bottom_button);

        // An empty keyword is refused with a toast before any result is shown.
        tap(root, R.id.tv_search);
        assertEquals("请输入客户全称/税号", toast());

        key.setText(mine);
        tap(root, R.id.tv_search);
        // The record panel appears asynchronously and shows the name, the contact, a masked phone,
        // the owner, the company and the order status.
        waitUntil(() -> root.findViewById(R.id.ll_info).isShown());
        String record = String.join("|", texts(root.findViewById(R.id.ll_info)));
        assertTrue(record, record.contains(mine) && record.contains("刘强") && record.contains("139****0001")
                && record.contains("张三") && record.contains("华南法务服务有限公司") && record.contains("未下单"));
        // The bottom button's label says the customer is already in my own list.
        assertEquals("已在自己库里", button.getText().toString());

        key.setText("查重不存在" + System.nanoTime() + "公司");
        tap(root, R.id.tv_search);
        // For an unknown name, the hint is shown and the bottom button is hidden.
        waitUntil(() -> root.findViewById(R.id.hint).isShown() && !button.isShown());

        key.setText("深圳星河科技有限公司");
        tap(root, R.id.tv_search);
        // A customer that has already ordered raises a dialog naming its owner, and the hint stays
        // on screen.
        waitUntil(() -> dialogText().contains("该客户已下单，归属"));
        assertTrue(root.findViewById(R.id.hint).isShown());
        clickDialogText("知道了");

        key.setText(returned);
        tap(root, R.id.tv_search);
        waitUntil(() -> String.join("|", texts(root.findViewById(R.id.ll_info))).contains(returned));
        // A customer in the high seas offers 申请, and tapping it starts CustomerApplyActivity.
        assertEquals("申请", button.getText().toString());
        tap(root, R.id.bottom_button);
        assertEquals(CustomerApplyActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
