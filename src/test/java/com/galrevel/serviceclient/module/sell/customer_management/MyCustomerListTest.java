/*
 * Covers the customer tab's page strip and 我的客户 search and filtering. Two fixtures share a keyword
 * but are added with different industry and client type arguments. Both appear under a keyword
 * search, then the industry filter in the flow layout removes one of them.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import com.galrevel.serviceclient.AppTestBase;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.addCustomer;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.listText;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.page;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.row;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.module.main.MainActivity;

import org.junit.Test;

/** The customer tab and my customer list with its search and filter panel. */
public class MyCustomerListTest extends AppTestBase {

    @Test
    public void customerTabShowsItsSixPages() {
        MainActivity main = login(SELL);
        CustomerCheckFragment check = page(main, "客户查重");
        CustomerManagementFragment tab = (CustomerManagementFragment) check.getParentFragment();
        // texts lists the strip's titles in order, so this fixes both the six pages and their
        // order.
        assertEquals("[我的客户, 公海客户, 全部客户, 客户查重, 客户统计, 电话簿]", texts(tab.magicIndicator).toString());
        // page returns the fragment at the pager's current item, which must be the one that is
        // shown.
        assertTrue(check.getView().isShown());
        assertTrue(page(main, "电话簿") instanceof CustomerContactsListFragment);
    }

    @Test
    public void myCustomersAreSearchedAndFiltered() {
        MainActivity main = login(SELL);
        // One prefix lets a single search find both fixtures.
        String key = "筛选" + System.nanoTime();
        addCustomer(key + "软件公司", 1, 1);
        addCustomer(key + "制造公司", 2, 2);
        MyCustomerListFragment mine = page(main, "我的客户");
        View root = mine.getView();
        RecyclerView list = root.findViewById(R.id.recycler_view);
        ((EditText) root.findViewById(R.id.et_search)).setText(key);
        root.findViewById(R.id.tv_search).performClick();
        waitUntil(() -> row(list, key + "制造公司") != null && row(list, key + "软件公司") != null);
        String card = String.join("|", texts(row(list, key + "软件公司")));
        // The region comes from the province and city codes addCustomer sends; the protection time
        // starts with a year beginning "20".
        assertTrue(card, card.contains("地区：广东省深圳市") && card.contains("私海保护时间：20"));
        // The card's buttons must appear in this order.
        assertTrue(card, card.contains("编辑|跟进|修改申请|加入公海|代理拜访"));

        // iv_search opens the filter panel, and ll_industry shows its tags in flowLayout.
        tap(root, R.id.iv_search);
        tap(root, R.id.ll_industry);
        View tag = findText(mine.flowLayout, "制造业");
        // Climbs from the matched text up to the flow layout's direct child, the tag itself, and
        // taps that.
        while (tag.getParent() != mine.flowLayout) {
            tag = (View) tag.getParent();
        }
        tag.performClick();
        tap(root, R.id.tv_done);
        // After tv_done applies the filter, the fixture added with industry 2 remains and the
        // other disappears.
        waitUntil(() -> row(list, key + "软件公司") == null);
        assertTrue(listText(list), row(list, key + "制造公司") != null);
    }
}
