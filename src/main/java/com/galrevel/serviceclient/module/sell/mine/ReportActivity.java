/*
 * Shows the report lists in tabs and lets the user start a new report. onCreate binds the views
 * and then calls init. init sets up the toolbar, shows the add button only with the add
 * permission, and builds one ReportFragment per list permission held. Tapping the add button
 * toggles a popup menu, and each menu item starts AddReportActivity with 1, 2 or 3. A RESULT_OK
 * with request code 1010, the code ReportDetailActivity.start uses, refreshes every tab. Any
 * RESULT_OK is then forwarded to the fragment on the current page.
 */
package com.galrevel.serviceclient.module.sell.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.ViewPagerFragmentAdapter;
import com.galrevel.serviceclient.base.BaseActivity;
import com.galrevel.serviceclient.base.Toolbar;
import com.galrevel.serviceclient.utils.BundleUtil;
import com.galrevel.serviceclient.utils.DensityUtil;
import com.galrevel.serviceclient.utils.UserInfoSPUtil;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_add)
    RelativeLayout rlAdd;
    @BindView(R.id.tl_tabs)
    TabLayout tlTabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    /**
     * fragments and titles are parallel lists: entry i of titles labels fragment i. initTab
     * appends to both together, and onActivityResult indexes fragments by pager position, so their
     * order must match the tabs.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ReportActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        // Binding must run before init, because init reads toolbar, rlAdd, viewPager and tlTabs,
        // which stay null until bound.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_toolbar_white_arrow_left);
        setToolbar(toolbar, "全部报告", true);
        // The add button is kept only when the stored permissions include the add key. GONE also
        // removes it from layout.
        rlAdd.setVisibility(UserInfoSPUtil.checkPermission("market.myself.workreport.add") ? View.VISIBLE : View.GONE);
        initTab();
    }

    /**
     * Installs the toolbar as the action bar, then sets the title and up arrow only if an action
     * bar is present.
     */
    protected void setToolbar(Toolbar toolbar, String title, boolean showNavigationIcon) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(showNavigationIcon);
        }
    }

    /**
     * Last menu popup created, kept so onViewClicked can tell whether one is showing. Null until
     * the add button is first tapped.
     */
    PopupWindow popWindow;

    /**
     * 在指定view附近弹出报告类型选择菜单
     *
     * @param view
     */
    public void measureMapOperation(View view) {
        // Inflated with a null parent, so the root's layout params are not applied. The popup size
        // comes from the PopupWindow constructor instead.
        final View contentView = LayoutInflater.from(this).inflate(
                R.layout.pop_report_menu, null);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The popup is dip2px(100) wide and dip2px(140) high, and focusable, so it takes touches
        // and key events while open.
        popWindow = new PopupWindow(contentView,
                DensityUtil.dip2px(this, 100), DensityUtil.dip2px(this, 140), true);
        popWindow.setOutsideTouchable(true);
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        // Gravity 0 places the popup at absolute screen coordinates offset from the anchor's
        // top-left. For example, with the anchor at (900, 120) and dip2px giving 150 for 50 and
        // 120 for 40, the popup goes to (750, 240).
        popWindow.showAtLocation(contentView, 0, location[0] - DensityUtil.dip2px(this, 50), location[1] + DensityUtil.dip2px(this, 40));
        // The three items start AddReportActivity with 1, 2 and 3 respectively. Each closes the
        // popup after starting it.
        contentView.findViewById(R.id.tv_day_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddReportActivity.start(ReportActivity.this, 1);
                popWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.tv_week_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddReportActivity.start(ReportActivity.this, 2);
                popWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.tv_mouth_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddReportActivity.start(ReportActivity.this, 3);
                popWindow.dismiss();
            }
        });

    }

    /**
     * Both views share this handler, chosen by id. The binding class routes their taps here
     * through debouncing listeners.
     */
    @OnClick({R.id.iv_search, R.id.rl_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                ReportSearchActivity.start(this);
                break;
            case R.id.rl_add:
                // A tap while the menu is showing closes it rather than opening a second popup
                // over it.
                if (popWindow != null && popWindow.isShowing()) {
                    popWindow.dismiss();
                } else {
                    measureMapOperation(rlAdd);
                }
                break;
        }
    }

    /**
     * Each permission key adds one tab, in the fixed order: all reports, submitted by me,
     * submitted to me, to read. Each tab gets a "type" argument of 1 to 4, which ReportFragment
     * sends with every list request. With none of the four keys, both lists stay empty and the
     * pager has no pages.
     */
    private void initTab() {
        if (UserInfoSPUtil.checkPermission("market.myself.workreport.all")) {
            titles.add("全部报告");
            fragments.add(ReportFragment.newInstance(ReportFragment.class, BundleUtil.buildBundle("type", 1)));
        }

        if (UserInfoSPUtil.checkPermission("market.myself.workreport.myself")) {
            titles.add("我提交的");
            fragments.add(ReportFragment.newInstance(ReportFragment.class, BundleUtil.buildBundle("type", 2)));
        }

        if (UserInfoSPUtil.checkPermission("market.myself.workreport.giveme")) {
            titles.add("提交给我的");
            fragments.add(ReportFragment.newInstance(ReportFragment.class, BundleUtil.buildBundle("type", 3)));
        }

        if (UserInfoSPUtil.checkPermission("market.myself.workreport.toberead")) {
            titles.add("待阅报告");
            fragments.add(ReportFragment.newInstance(ReportFragment.class, BundleUtil.buildBundle("type", 4)));
        }

        viewPager.setAdapter(new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments, titles, viewPager, false));
        tlTabs.setupWithViewPager(viewPager);
    }

    /**
     * Left empty: this screen shows no loading indicator of its own.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void onActivityResult(int requestCodetVal, int resultCodedVal, Intent data) {
        super.onActivityResult(requestCodetVal, resultCodedVal, data);
        if (resultCodedVal == RESULT_OK) {
            // On returning OK from a detail screen, every tab reloads page 1. The cast holds
            // because initTab only adds ReportFragment instances.
            if (requestCodetVal == 1010) {
                for (Fragment fragment : fragments) {
                    ((ReportFragment) fragment).refreshList();
                }
            }
            // Whatever the request code, the visible tab's fragment also receives the result.
            fragments.get(viewPager.getCurrentItem()).onActivityResult(requestCodetVal,resultCodedVal,data);
        }
    }
}
