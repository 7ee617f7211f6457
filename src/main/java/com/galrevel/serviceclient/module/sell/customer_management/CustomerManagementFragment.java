/*
 * Hosts six customer pages in a ViewPager under a tab strip. initView finds the pager and
 * indicator, then initTab fills titles and fragments in step and builds the pager adapter. It also
 * builds a CommonNavigator whose tabs switch pages on click, and binds the indicator to the pager
 * so swipes and tab selection track each other. Activity results are passed on to whichever page
 * is on screen. There is no presenter, and initData does nothing.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.ViewPagerFragmentAdapter;
import com.galrevel.serviceclient.base.ProgressFragment;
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

/**
 * 客户管理: one page per customer list or tool, under a MagicIndicator tab strip. Buttons inside the
 * pages are gated by their own permissions.
 */
public class CustomerManagementFragment extends ProgressFragment<Object> {

    /**
     * Package-visible and set in initView; both are null before that runs.
     */
    ViewPager viewPager;
    MagicIndicator magicIndicator;

    /**
     * Kept parallel to titles; the pager, the indicator and onActivityResult index both by page.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_customer_management;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        viewPager = findViewById(R.id.view_pager);
        magicIndicator = findViewById(R.id.magic_indicator);
        initTab();
    }

    private void initTab() {
        // The order here is the tab order. Each title is added right before its page, so index i
        // in both lists names the same page.
        titles.add("我的客户");
        fragments.add(new MyCustomerListFragment());
        titles.add("公海客户");
        fragments.add(new PublicCustomerListFragment());
        titles.add("全部客户");
        fragments.add(new CustomerListFragment());
        titles.add("客户查重");
        fragments.add(new CustomerCheckFragment());
        titles.add("客户统计");
        fragments.add(new CustomerStatisticsFragment());
        titles.add("电话簿");
        fragments.add(new CustomerContactsListFragment());

        // The adapter gets the child fragment manager, so the pages are nested inside this
        // fragment rather than attached to the activity.
        viewPager.setAdapter(new ViewPagerFragmentAdapter(getChildFragmentManager(), fragments, titles, viewPager, false));
        // The offscreen limit equals the page count, so no page is torn down and rebuilt when the
        // user jumps between distant tabs.
        viewPager.setOffscreenPageLimit(fragments.size());

        magicIndicator.setBackgroundColor(Color.parseColor("#4B5976"));
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from titles; it matches fragments.size() as long as initTab
                // adds them in pairs.
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setNormalColor(ContextCompat.getColor(getActivity(), R.color.white));
                titleView.setSelectedColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                titleView.setTextSize(18);
                titleView.setText(titles.get(index));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tab tap only moves the pager; ViewPagerHelper then moves the indicator
                        // to match.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(1);
                linePagerIndicator.setColors(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the line and the
        // scaled titles follow swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * The pages start their screens from the activity, which hands the result here; it goes on to
     * the page shown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the page shown by getCurrentItem receives the result. A result that arrives after
        // the user has switched tabs goes to the wrong page.
        fragments.get(viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected Object createPresenter() {
        return null;
    }
}
