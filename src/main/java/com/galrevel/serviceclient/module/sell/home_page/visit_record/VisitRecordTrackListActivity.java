/*
 * Shows one person's visit records in two tabs, a list and a map, both fed by one presenter
 * request. start packs the id and name into the Intent, and initView reads them back, sets the
 * toolbar title and builds both fragments. initData asks the presenter for the records of that id,
 * and the success callback hands the same list to both fragments. A fragment whose view is not
 * built yet keeps the list and draws it in its own initView.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.ViewPagerFragmentAdapter;
import com.galrevel.serviceclient.base.BaseFragment;
import com.galrevel.serviceclient.base.ProgressActivity;
import com.galrevel.serviceclient.model.VisitRecordTrack;
import com.galrevel.serviceclient.utils.BundleUtil;
import com.galrevel.serviceclient.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class VisitRecordTrackListActivity extends ProgressActivity<VisitRecordTrackListPresenter> implements VisitRecordTrackListContract.IView {

    @BindView(R.id.tl_tabs)
    TabLayout tlTabs;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;

    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    private VisitRecordTrackListFragment visitRecordTrackListFragment;
    private VisitRecordTrackMapFragment visitRecordTrackMapFragment;
    private String name;
    private long id;

    /**
     * The extra keys "id" and "name" must match the ones initView reads back.
     */
    public static void start(Context context, long id, String name) {
        Intent intent = new Intent(context, VisitRecordTrackListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_visit_record_track;
    }

    @Override
    protected void initView() {
        name = getIntent().getStringExtra("name");
        // A missing id extra falls back to 0, and that value is sent to the request unchanged.
        id = getIntent().getLongExtra("id", 0);
        // The title is the name plus a fixed suffix; a missing name extra becomes the text "null"
        // through string concatenation.
        setToolbarTitle(name + "的记录详情");
        initTab();
    }

    @Override
    protected void initData() {
        presenter.getVisitRecordSubordinateList(id);
    }

    private void initTab() {
        // Titles and fragments are added in the same order, so position 0 is the list tab and
        // position 1 the map tab.
        titles.add("详情");
        titles.add("轨迹");
        // The list fragment gets the name through its arguments bundle under key "name", which its
        // initView reads; the map fragment needs no arguments.
        visitRecordTrackListFragment = (VisitRecordTrackListFragment) BaseFragment.newInstance(VisitRecordTrackListFragment.class, BundleUtil.buildBundle("name", name));
        visitRecordTrackMapFragment = new VisitRecordTrackMapFragment();
        fragments.add(visitRecordTrackListFragment);
        fragments.add(visitRecordTrackMapFragment);
        viewPager.setAdapter(new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments, titles, viewPager, false));
        // The tab labels come from the pager adapter's page titles, so the titles list set above
        // decides them.
        tlTabs.setupWithViewPager(viewPager);
    }

    @Override
    protected VisitRecordTrackListPresenter createPresenter() {
        return new VisitRecordTrackListPresenter(this);
    }

    /**
     * The activity shows no loading state of its own; these overrides are left empty.
     */
    @Override
    protected void onLoad() {

    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void getVisitRecordSubordinateListSucceed(List<VisitRecordTrack.ListBean> list) {
        if (visitRecordTrackListFragment != null) {
            visitRecordTrackListFragment.setListBeans(list);
        }
        if (visitRecordTrackMapFragment != null) {
            visitRecordTrackMapFragment.setListBeans(list);
        }
    }
}
