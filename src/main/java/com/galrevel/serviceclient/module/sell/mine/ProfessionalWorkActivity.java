/*
 * Screen with two tabs over a ViewPager: a performance page and a behavior page. initView builds
 * the tabs and then calls onLoad, which fetches the config; getConfigSucceed hands that config to
 * both fragments. The activity's own performance and behavior callbacks do nothing, because each
 * fragment sends those requests through its own presenter. Activity results are passed on to the
 * fragment on the visible tab.
 */
package com.galrevel.serviceclient.module.sell.mine;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.ViewPagerFragmentAdapter;
import com.galrevel.serviceclient.base.ProgressActivity;
import com.galrevel.serviceclient.model.Behavior;
import com.galrevel.serviceclient.model.Performance;
import com.galrevel.serviceclient.model.ProfessionalWordConfig;

import java.util.ArrayList;
import java.util.List;

public class ProfessionalWorkActivity extends ProgressActivity<ProfessionalWordPresenter> implements ProfessionalWordContract.IView {

    @BindView(R.id.tl_tabs)
    TabLayout tlTabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Parallel lists: the title at index i labels the fragment at index i, in tab order.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    private PerformanceFragment performanceFragment;
    private BehaviorFragment behaviorFragment;

    /**
     * Static launcher: the caller supplies only the activity to start from.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ProfessionalWorkActivity.class));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_professional_work;
    }

    @Override
    protected void initView() {
        initTab();
        // The tabs are built first so the fragment fields are set before the config reply arrives.
        onLoad();
    }

    @Override
    protected ProfessionalWordPresenter createPresenter() {
        return new ProfessionalWordPresenter(this);
    }

    @Override
    protected void onLoad() {
        presenter.getConfig();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void getConfigSucceed(ProfessionalWordConfig config) {
        // The null checks skip a fragment that has not been created.
        if (performanceFragment != null) {
            performanceFragment.setConfig(config);
        }
        if (behaviorFragment != null) {
            behaviorFragment.setConfig(config);
        }
    }

    @Override
    public void getPerformanceSucceed(Performance performance) {

    }

    @Override
    public void getBehaviorSucceed(Behavior behavior) {

    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(this, msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    private void initTab() {
        titles.add("业绩");
        performanceFragment = new PerformanceFragment();
        fragments.add(performanceFragment);
        titles.add("增量");
        behaviorFragment = new BehaviorFragment();
        fragments.add(behaviorFragment);
        // The same fragment instances held in the fields are the ones paged, so setConfig reaches
        // the pages that are shown.
        viewPager.setAdapter(new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments, titles, viewPager, false));
        tlTabs.setupWithViewPager(viewPager);
    }

    @Override
    protected String setToolbarTitle() {
        return "我的业务";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK stop after the super call.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1010) {
                for (Fragment fragment : fragments) {
                    ((ReportFragment) fragment).refreshList();
                }
            }
            // The result is forwarded only to the fragment on the current tab.
            fragments.get(viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        }
    }

}
