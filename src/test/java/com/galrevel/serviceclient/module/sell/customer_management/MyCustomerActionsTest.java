/*
 * Tests the buttons on a card in 我的客户. Each test first calls myCard, which logs in, adds a fresh
 * customer and searches for it. myCard stores the main screen and the list in the fields that
 * tapOnCard and the assertions read, so it must run before either of them. The screens a button
 * opens are followed with follow, and their results are passed back with handBack or checked
 * through toasts and the refreshed card.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import com.galrevel.serviceclient.AppTestBase;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.addCustomer;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.handBack;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.listText;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.menu;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.page;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.row;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.module.main.MainActivity;
import com.galrevel.serviceclient.view.EditTextItem;

import org.junit.Test;

/** The buttons of a card in my customer list (view, edit, apply to modify, high seas, visiting agent). */
public class MyCustomerActionsTest extends AppTestBase {

    /**
     * Both fields stay null until myCard assigns them.
     */
    private MainActivity main;
    private RecyclerView list;

    /** Logs in, adds a customer of my own and finds its card in my list by its name. */
    private String myCard(String prefix) {
        main = login(SELL);
        // The nanoTime suffix makes the name unique, so the search matches this card alone.
        String name = prefix + System.nanoTime() + "公司";
        addCustomer(name, 1, 1);
        View page = page(main, "我的客户").getView();
        list = page.findViewById(R.id.recycler_view);
        ((EditText) page.findViewById(R.id.et_search)).setText(name);
        tap(page, R.id.tv_search);
        waitUntil(() -> row(list, name) != null);
        return name;
    }

    /**
     * Looks the card up again on every call, because row lays the list out afresh and returns the
     * current view; idle lets the click's work run.
     */
    private void tapOnCard(String name, int button) {
        row(list, name).findViewById(button).performClick();
        idle();
    }

    /**
     * The detail and apply screens list their form rows in recycler_view; this reads them as text.
     */
    private static String form(android.app.Activity screen) {
        return listText(screen.findViewById(R.id.recycler_view));
    }

    @Test
    public void viewThenEditCustomer() {
        String name = myCard("详情");
        // Tapping the card body opens the detail screen read-only, which is why the address field
        // is disabled.
        row(list, name).performClick();
        CustomerDetailActivity view = follow(main, CustomerDetailActivity.class);
        waitUntil(() -> form(view).contains("科技园1号") && form(view).contains("刘强"));
        String shown = form(view);
        assertTrue(shown, shown.contains(name) && shown.contains("广东省") && shown.contains("深圳市")
                && shown.contains("信息技术") && shown.contains("企业客户") && shown.contains("法人"));
        assertFalse(((EditTextItem) view.findViewById(R.id.et_address)).getEditText().isEnabled());
        view.findViewById(R.id.ll_track_record).performClick();
        CustomerTrackRecordActivity track = follow(view, CustomerTrackRecordActivity.class);
        // For a customer of my own, the track record screen keeps vg_public hidden.
        assertFalse(track.findViewById(R.id.vg_public).isShown());

        // tv_edit opens the same activity, this time with editable fields.
        tapOnCard(name, R.id.tv_edit);
        CustomerDetailActivity edit = follow(main, CustomerDetailActivity.class);
        waitUntil(() -> form(edit).contains("科技园1号"));
        ((EditTextItem) edit.findViewById(R.id.et_address)).getEditText().setText("福田区深南大道9号");
        // menu builds the options menu and selects 保存; the screen finishing shows that the save
        // succeeded.
        menu(edit, "保存");
        waitUntil(edit::isFinishing);
        assertEquals("修改成功", toast());
        // The result is passed back, so reopening the card shows the saved address.
        handBack(main, edit);

        row(list, name).performClick();
        CustomerDetailActivity again = follow(main, CustomerDetailActivity.class);
        waitUntil(() -> form(again).contains("福田区深南大道9号"));
    }

    @Test
    public void applyToModifyNeedsAReason() {
        String name = myCard("改名");
        tapOnCard(name, R.id.tv_modify_apply);
        CustomerApplyModifyingActivity apply = follow(main, CustomerApplyModifyingActivity.class);
        waitUntil(() -> form(apply).contains(name) && form(apply).contains("刘强"));
        ((EditTextItem) apply.findViewById(R.id.et_name)).getEditText().setText(name + "新");
        // Saving without a reason only toasts, and the screen stays open until a reason is
        // entered.
        menu(apply, "保存");
        assertEquals("请输入修改原因", toast());
        ((EditText) apply.findViewById(R.id.et_reason)).setText("工商变更");
        menu(apply, "保存");
        waitUntil(apply::isFinishing);
        assertEquals("提交申请成功", toast());
    }

    @Test
    public void putCustomerBackIntoHighSeas() {
        String name = myCard("公海");
        tapOnCard(name, R.id.tv_join);
        // The confirmation dialog opens at once. After confirming, the card leaves my list and can
        // be found on the 公海客户 page.
        assertTrue(dialogText().contains("确定要加入公海？"));
        clickDialogText("确定");
        waitUntil(() -> "加入公海成功".equals(toast()));
        waitUntil(() -> row(list, name) == null);
        View highSeas = page(main, "公海客户").getView();
        RecyclerView seas = highSeas.findViewById(R.id.recycler_view);
        ((EditText) highSeas.findViewById(R.id.et_search)).setText(name);
        tap(highSeas, R.id.tv_search);
        waitUntil(() -> row(seas, name) != null);
    }

    @Test
    public void assignAndCancelVisitingAgent() {
        String name = myCard("代理");
        // Before any agent is assigned, the card offers 代理拜访.
        assertTrue(listText(list), String.join("|", texts(row(list, name))).contains("代理拜访"));
        tapOnCard(name, R.id.tv_agency);
        SelectVisitAgencyUserActivity agents = follow(main, SelectVisitAgencyUserActivity.class);
        RecyclerView people = agents.findViewById(R.id.recycler_view);
        // The department list loads asynchronously before the search.
        waitUntil(() -> row(people, "销售中心") != null);
        ((EditText) agents.findViewById(R.id.et_search)).setText("李四");
        click(agents, R.id.tv_search);
        waitUntil(() -> row(people, "李四") != null);
        // Tapping a person assigns the agent at once: a toast, the card switches to 取消代理, and the
        // screen finishes.
        row(people, "李四").performClick();
        waitUntil(() -> "分配代理人成功".equals(toast()));
        waitUntil(() -> String.join("|", texts(row(list, name))).contains("取消代理"));
        assertTrue(agents.isFinishing());

        // The second tap cancels the agent directly, without opening any screen.
        tapOnCard(name, R.id.tv_agency);
        waitUntil(() -> "取消代理成功".equals(toast()));
        waitUntil(() -> String.join("|", texts(row(list, name))).contains("代理拜访"));
    }
}
