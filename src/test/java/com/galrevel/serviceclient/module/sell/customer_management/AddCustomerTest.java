/*
 * Drives the add-customer form opened from the "我的客户" page, using CustomerSteps helpers to tap
 * items, choose dialog options and hand results between activities. Contacts come from
 * SelectCustomerContactActivity through a search, so each pick adds a row to the form's
 * RecyclerView. fillCompany() completes every company field, and scroll() forces rows to be
 * recycled and bound again, which checks that each contact row keeps its own data. Validation, the
 * founding-date picker and the saved contacts are checked; the saved contacts are read back from
 * the sell API by the id found for a name made unique with System.nanoTime().
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import com.galrevel.serviceclient.AppTestBase;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.choose;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.handBack;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.idOf;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.listText;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.menu;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.page;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.row;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.rows;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.tap;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.tapItem;
import static com.galrevel.serviceclient.module.sell.home_page.HomeSteps.chooseDate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.api.CustomerManagementApi;
import com.galrevel.serviceclient.http.HttpUtils;
import com.galrevel.serviceclient.model.CustomerInfo;
import com.galrevel.serviceclient.module.main.MainActivity;
import com.galrevel.serviceclient.view.EditTextItem;
import com.galrevel.serviceclient.view.TextItem;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;

/** Adding a customer from my list, with a legal person picked from the phonebook. */
public class AddCustomerTest extends AppTestBase {

    /**
     * Text is written straight into the EditTextItem's inner EditText, with no tap on the field.
     */
    private static void input(View form, int id, String text) {
        ((EditTextItem) form.findViewById(id)).getEditText().setText(text);
    }

    /** Opens the add form from my customers; returns it with its list laid out. */
    private static AddCustomerActivity openForm(MainActivity main) {
        MyCustomerListFragment mine = page(main, "我的客户");
        tap(mine.getView(), R.id.iv_add);
        AddCustomerActivity add = follow(main, AddCustomerActivity.class);
        // rows() is called only to lay the form list out, so its rows exist before the helpers
        // look them up.
        rows(add.findViewById(R.id.recycler_view));
        return add;
    }

    /** The footer "添加" opens the phonebook picker; the contact found by the keyword is handed back. */
    private static void pickContact(AddCustomerActivity add, String keyword) {
        add.findViewById(R.id.ll_add).performClick();
        SelectCustomerContactActivity picker = follow(add, SelectCustomerContactActivity.class);
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        // other is a second phonebook name that the search must hide: for "吴伟" it is "刘强", for any
        // other keyword, such as "黄丽", it is "吴伟".
        String other = "吴伟".equals(keyword) ? "刘强" : "吴伟";
        // Waiting for the unfiltered list to show other first means its later disappearance proves
        // the search filtered, and not that the list had not loaded yet.
        waitUntil(() -> row(list, other) != null);
        ((EditText) picker.findViewById(R.id.et_search)).setText(keyword);
        click(picker, R.id.tv_search);
        waitUntil(() -> row(list, other) == null && row(list, keyword) != null);
        row(list, keyword).performClick();
        // The picker's "确定" menu item confirms the selected row and finishes the picker; handBack
        // then passes its result to the form.
        menu(picker, "确定");
        assertTrue(picker.isFinishing());
        handBack(add, picker);
    }

    @Test
    public void pickedPhonebookContactJoinsTheForm() {
        AddCustomerActivity add = openForm(login(SELL));
        pickContact(add, "黄丽");
        RecyclerView form = add.findViewById(R.id.recycler_view);
        // The row's texts are joined with "|" so that the failure message shows all of them; the
        // row must carry the "新增联系人" label and the picked phone.
        String contact = String.join("|", texts(row(form, "黄丽")));
        assertTrue(contact, contact.contains("新增联系人") && contact.contains("13900000002"));
    }

    /** Fills the company part of the add form. */
    private static void fillCompany(View form, String name) {
        input(form, R.id.et_name, name);
        // The tax number is built from the name's hash, so each unique name gets its own value.
        input(form, R.id.et_dutyParagraph, "TX" + name.hashCode());
        input(form, R.id.et_address, "南山区科技园");
        input(form, R.id.et_business_scope, "软件开发");
        tapItem(form, R.id.tv_province);
        // Each wait lets the region options load before choose() picks one; the city list follows
        // the chosen province.
        waitUntil(() -> dialogText().contains("广东省"));
        choose("广东省");
        waitUntil(() -> dialogText().contains("深圳市"));
        choose("深圳市");
        tapItem(form, R.id.tv_established);
        // The founding date is confirmed at whatever the picker shows at first.
        clickDialogText("确定");
        // fields and options are parallel arrays of five, pairing each picker field with the
        // option chosen for it.
        int[] fields = {R.id.tv_capital, R.id.tv_client_source, R.id.tv_ownership, R.id.tv_industry, R.id.tv_type};
        String[] options = {"100万以下", "电话营销", "民营企业", "信息技术", "企业客户"};
        for (int i = 0; i < fields.length; i++) {
            tapItem(form, fields[i]);
            choose(options[i]);
        }
    }

    /** Scrolls a short list to its end and back and lays it out whole, so that rows scrolled out are bound again at other positions. */
    private static void scroll(RecyclerView list) {
        // For a list of 4 items this scrolls to position 3 and then to 0, measuring exactly 1080
        // by 600 each time, so rows leave the viewport and are bound again at other positions.
        for (int position : new int[]{list.getAdapter().getItemCount() - 1, 0}) {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 600);
        }
        rows(list);
    }

    /** Picks, identity choices, a delete and scrolling rebind rows elsewhere; each row keeps and saves its own contact. */
    @Test
    public void contactRowsKeepTheirOwnContactAfterRebinding() {
        AddCustomerActivity add = openForm(login(SELL));
        RecyclerView form = add.findViewById(R.id.recycler_view);
        // Each entry is name, phone and identity, in pick order.
        String[][] picked = {{"刘强", "13900000001", "法人"}, {"黄丽", "13900000002", "员工"}, {"吴伟", "13900000003", "财务"}};
        for (String[] contact : picked) {
            pickContact(add, contact[0]);
            // Each new contact gets its identity set on its own row and the list is scrolled
            // before the next pick, so recycling happens between picks.
            tapItem(row(form, contact[0]), R.id.tv_identity);
            choose(contact[2]);
            scroll(form);
        }
        // The middle contact is deleted and confirmed, which moves the third contact's row into
        // the freed position.
        row(form, "黄丽").findViewById(R.id.ll_delete).performClick();
        clickDialogText("确定");
        scroll(form);
        String[][] kept = {picked[0], picked[2]};
        for (String[] contact : kept) {
            View row = row(form, contact[0]);
            // Every remaining row's phone field must still match its own contact; the whole list
            // text is the failure message.
            assertEquals(listText(form), contact[1], ((EditText) row.findViewById(R.id.et_phone)).getText().toString());
        }
        assertNull(row(form, "黄丽"));

        // System.nanoTime() keeps the name unique across runs, so idOf finds only this customer.
        String name = "多联系人" + System.nanoTime() + "有限公司";
        fillCompany(form, name);
        menu(add, "保存");
        waitUntil(add::isFinishing);
        long id = idOf(name);
        // The saved record is fetched with a blocking call to the sell API, not through the
        // screens.
        List<CustomerInfo.ContactsListInfoBean> saved = HttpUtils.retrofitForSell().create(CustomerManagementApi.class)
                .getCustomerInfo(id).blockingFirst().getDatas().getContactsListInfo();
        assertEquals(kept.length, saved.size());
        for (int i = 0; i < kept.length; i++) {
            // Saved contacts must match the kept rows in order, compared as name plus phone for
            // each pair.
            assertEquals(kept[i][0] + kept[i][1], saved.get(i).getContactsName() + saved.get(i).getPhone());
        }
    }

    /** Turns the open date picker's year, month and day wheels to this date and confirms. */

    @Test
    public void foundingDateCanBeCorrectedToALaterDay() {
        AddCustomerActivity add = openForm(login(SELL));
        View form = add.findViewById(R.id.recycler_view);
        // later (one month ago) falls after first (one year ago), so the second pick moves the
        // date forward.
        LocalDate first = LocalDate.now().minusYears(1), later = LocalDate.now().minusMonths(1);
        tapItem(form, R.id.tv_established);
        chooseDate(first);
        // The item shows the date in LocalDate.toString() form, that is year-month-day.
        assertEquals(first.toString(), ((TextItem) form.findViewById(R.id.tv_established)).getContent());
        tapItem(form, R.id.tv_established);
        chooseDate(later);
        assertEquals(later.toString(), ((TextItem) form.findViewById(R.id.tv_established)).getContent());
    }

    @Test
    public void addCustomerWithLegalPersonAppearsInMyList() {
        MainActivity main = login(SELL);
        AddCustomerActivity add = openForm(main);
        String name = "新增" + System.nanoTime() + "有限公司";
        View form = add.findViewById(R.id.recycler_view);
        menu(add, "保存");
        // Validation runs in order: an empty form fails on the customer name first, then on the
        // missing legal person, then on a contact with no identity.
        assertEquals("请输入客户名称", toast());
        fillCompany(form, name);
        menu(add, "保存");
        assertEquals("联系人身份必须有一个法人", toast());

        pickContact(add, "刘强");
        menu(add, "保存");
        assertEquals("联系人必须选择身份", toast());
        tapItem(row((RecyclerView) form, "刘强"), R.id.tv_identity);
        choose("法人");
        menu(add, "保存");
        // Saving succeeds only once the single contact is made "法人"; the form then finishes and
        // shows "添加成功".
        waitUntil(add::isFinishing);
        assertEquals("添加成功", toast());
        handBack(main, add);
        RecyclerView list = page(main, "我的客户").getView().findViewById(R.id.recycler_view);
        // After handBack, the new customer appears in my list once it reloads, with the region
        // built from the chosen province and city.
        waitUntil(() -> row(list, name) != null);
        assertTrue(listText(list), String.join("|", texts(row(list, name))).contains("地区：广东省深圳市"));
    }
}
