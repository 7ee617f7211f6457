/*
 * Shows the order area as a tabbed pager whose pages are H5Fragment instances, one for each of
 * four permissions the stored user holds. initView fills titles and fragments in step, so each
 * index names and holds the same page. The pager adapter and the MagicIndicator navigator both
 * read these lists, and ViewPagerHelper keeps the tab strip and the pager moving together.
 * Activity results that reach this fragment with RESULT_OK are passed on to the page on screen.
 */
package com.galrevel.serviceclient.module.sell.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.ViewPagerFragmentAdapter;
import com.galrevel.serviceclient.base.ProgressFragment;
import com.galrevel.serviceclient.module.common.H5Fragment;
import com.galrevel.serviceclient.utils.BundleUtil;
import com.galrevel.serviceclient.utils.UserInfoSPUtil;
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
 * 订单
 */
public class OrderFragment extends ProgressFragment {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    private Fragment fragment;

    /**
     * These are parallel lists: the title at index i labels fragments[i], so they must be added
     * together or the tab labels shift against the pages.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        // The layout must contain the view_pager and magic_indicator ids that
        // OrderFragment_ViewBinding looks up.
        return R.layout.fragment_customer_management;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initTab();
    }

    private void initTab() {

        // Each passed check adds one tab together with the route tag for its page, and the order
        // of these blocks fixes the tab order. For example, a user with only the orders and
        // invoice permissions gets 订单列表 at index 0 and 发票信息 at index 1. A user with none of the
        // four permissions gets an empty pager and an empty tab strip.
        if (UserInfoSPUtil.checkPermission("client.myclient.ordered")){
            titles.add("快速收款");
            fragments.add(H5Fragment.newInstance(H5Fragment.class, BundleUtil.buildBundle("tag", "/receipt")));
        }

        if (UserInfoSPUtil.checkPermission("orders.orders")){
            titles.add("订单列表");
            fragments.add(H5Fragment.newInstance(H5Fragment.class, BundleUtil.buildBundle("tag", "/order")));
        }

        if (UserInfoSPUtil.checkPermission("ordersInvoice.ordersInvoice")){
            titles.add("发票信息");
            fragments.add(H5Fragment.newInstance(H5Fragment.class, BundleUtil.buildBundle("tag", "/invoice")));
        }

        if (UserInfoSPUtil.checkPermission("orderspay.orderspay")){
            titles.add("订单流水");
            fragments.add(H5Fragment.newInstance(H5Fragment.class, BundleUtil.buildBundle("tag", "/water")));
        }


        viewPager.setAdapter(new ViewPagerFragmentAdapter(getChildFragmentManager(), fragments, titles,viewPager,false));

        // The size check keeps get(0) from throwing when no permission passed; in that case
        // fragment stays null.
        if(fragments.size()!=0){
            fragment = fragments.get(0);
        }

        magicIndicator.setBackgroundColor(Color.parseColor("#4B5976"));
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows titles, which always has the same size as fragments
                // because both are filled in the same blocks.
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(getActivity(), R.color.white));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                simplePagerTitleView.setTextSize(18);
                // index is final, so the click listener below still holds it when the tab is
                // tapped later and moves the pager to the matching page.
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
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

        ViewPagerHelper.bind(magicIndicator, viewPager);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are passed on, and only to the page currently shown; results
        // with any other code stop here, and the other pages never see them.
        if (resultCode == Activity.RESULT_OK) {
            fragments.get(viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected Object createPresenter() {
        return null;
    }
}
