/*
 * Builds a tabbed sales home screen. For each permission key the user holds, `initTab` appends a
 * page fragment and its title to two parallel lists, and both the pager adapter and the tab-strip
 * navigator read those lists. A page-change listener records the current page in `fragment` and
 * shows the search icon only while a statistics page is current. Clicking the icon calls that
 * page's `onSearch`. `initData` and the loading hooks are empty and no presenter is created, so
 * all setup happens in `initTab`, called from `initView`.
 */
package com.galrevel.serviceclient.module.sell.home_page;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.ViewPagerFragmentAdapter;
import com.galrevel.serviceclient.base.ProgressFragment;
import com.galrevel.serviceclient.module.common.H5Fragment;
import com.galrevel.serviceclient.module.sell.home_page.schedule.ScheduleFragment;
import com.galrevel.serviceclient.module.sell.home_page.visit_record.VisitOperatorRecordFragment;
import com.galrevel.serviceclient.module.sell.home_page.visit_record.VisitRecordFragment;
import com.galrevel.serviceclient.module.sell.home_page.visit_record.VisitRecordStatisticsFragment;
import com.galrevel.serviceclient.utils.BundleUtil;
import com.galrevel.serviceclient.utils.UserInfoSPUtil;
import com.galrevel.serviceclient.view.CustomViewPager;
import com.galrevel.serviceclient.view.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class SellHomePageFragment extends ProgressFragment {


    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;

    /**
     * `fragments` and `titles` are parallel lists: index i of one belongs with index i of the
     * other. Each permission branch adds to both, so a new tab must add to both lists in the same
     * branch or titles and pages will shift out of step.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    /**
     * Holds the page currently shown. It stays null when no permission is granted and is read by
     * `onViewClicked` to decide whether to forward the search.
     */
    private Fragment fragment;


    @Override
    protected void initView() {
        initTab();
    }

    @Override
    protected void initData() {

    }

    // Tabs are added only for the pages the user has permission to see
    private void initTab() {
        if (UserInfoSPUtil.checkPermission("marketapp.userschedule.my")) {
            titles.add("\u65e5\u7a0b");
            fragments.add(new ScheduleFragment());
        }

        if (UserInfoSPUtil.checkPermission("marketapp.clientvisitrecord.my")) {
            fragments.add(new VisitRecordFragment());
            titles.add("\u62dc\u8bbf\u8bb0\u5f55");
        }

        if (UserInfoSPUtil.checkPermission("marketapp.clientOperationRecord.my")) {
            fragments.add(new VisitOperatorRecordFragment());
            titles.add("\u62dc\u8bbf\u8fd0\u8425\u5546");
        }
        if (UserInfoSPUtil.checkPermission("marketapp.report")) {
            titles.add("\u6570\u636e\u5206\u6790");
            fragments.add(H5Fragment.newInstance(H5Fragment.class, BundleUtil.buildBundle("tag", "/table")));
        }
        if (UserInfoSPUtil.checkPermission("marketapp.clientvisit.statistics")) {
            fragments.add(new VisitRecordStatisticsFragment());
            titles.add("\u62dc\u8bbf\u7edf\u8ba1");
        }

        // Either report permission is enough, and holding both still yields only one report-table
        // tab.
        if (UserInfoSPUtil.checkPermission("marketapp.report.perCapita") || UserInfoSPUtil.checkPermission("marketapp.report.siLing")) {
            fragments.add(new TableFragment());
            titles.add("\u62a5\u8868\u7edf\u8ba1");
        }

        viewPager.setAdapter(new ViewPagerFragmentAdapter(getChildFragmentManager(), fragments, titles, viewPager, false));
        // With no permission granted both lists are empty, so `fragment` stays null and the icon
        // keeps the visibility set by its layout.
        if (fragments.size() != 0) {
            fragment = fragments.get(0);
            // The page listener is attached only after the adapter is set, so it never reports the
            // initial page; the same visibility rule is applied here for page 0.
            if (fragment instanceof VisitRecordStatisticsFragment) {
                ivSearch.setVisibility(View.VISIBLE);
            } else {
                ivSearch.setVisibility(View.GONE);
            }
        }

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position indexes the permission-filtered list, not a fixed tab order. For
                // example, with only the schedule and statistics permissions, position 1 is the
                // statistics page and the icon becomes visible.
                fragment = fragments.get(position);
                if (fragment instanceof VisitRecordStatisticsFragment) {
                    ivSearch.setVisibility(View.VISIBLE);
                } else {
                    ivSearch.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        magicIndicator.setBackgroundColor(Color.parseColor("#4B5976"));
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Matches the pager's page count because `titles` and `fragments` grow together.
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The final `index` is captured so that tapping title i moves the pager to page i.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(getActivity(), R.color.white));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Wrap-content mode sizes the underline to the selected title's text rather than
                // the full tab width.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        // Forwards the pager's scroll and selection events to the indicator so the underline and
        // title colours follow swipes. Title taps drive the pager the other way through
        // `setCurrentItem`.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_sell_home_page;
    }


    @OnClick(R.id.iv_search)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_search) {
            if (fragment == null) {
                return;
            }
            // Pages that are not the statistics page ignore the tap, although the icon is hidden
            // for them anyway.
            if (fragment instanceof VisitRecordStatisticsFragment) {
                ((VisitRecordStatisticsFragment) fragment).onSearch();
            }
        }
    }

    @Override
    protected Object createPresenter() {
        // No presenter is created; this fragment fetches nothing itself.
        return null;
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }
}
