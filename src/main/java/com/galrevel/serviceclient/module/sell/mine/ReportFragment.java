/*
 * Shows one tab of paged reports, where the "type" argument set by ReportActivity chooses which
 * list is fetched. initView reads the type, shows the refresh spinner and loads page 1.
 * ReportPresenter delivers each page to getReportListSucceed, which hands it to ListFragment's
 * onLoadSuccess. Tapping a row opens ReportDetailActivity, and on type 4 the row is also removed
 * locally.
 */
package com.galrevel.serviceclient.module.sell.mine;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.ReportAdapter;
import com.galrevel.serviceclient.base.ListFragment;
import com.galrevel.serviceclient.common.Constant;
import com.galrevel.serviceclient.model.Report;

import java.util.List;

public class ReportFragment extends ListFragment<ReportAdapter, Report.RecordsBean, ReportPresenter> implements ReportContract.IView {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * List kind 1 to 4 from the arguments, or 0 if absent. Sent with every page request.
     */
    private int type;

    @Override
    protected ReportAdapter onCreateAdapter() {
        return new ReportAdapter(list);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.common_swipe_refresh_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Read before super.initView so that any load started from there already carries the right
        // type.
        type = getArguments().getInt("type", 0);
        super.initView();

        swipeRefreshLayout.setColorSchemeResources(Constant.SWIPE_REFRESH_LAYOUT_COLORS);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });
        // Setting the spinner by code does not fire onRefresh, so page 1 is requested explicitly
        // right after.
        swipeRefreshLayout.setRefreshing(true);
        refreshList();
    }

    public void refreshList() {
        // Pages start at 1. Both pull-to-refresh and ReportActivity's 1010 result come through
        // here.
        onLoad(1);
    }

    @Override
    public void onLoad(Integer page) {
        // With no presenter yet, the request is skipped rather than failing.
        if (presenter != null) {
            // Fixed page size of 15 and an empty keyword; only page and type vary.
            presenter.getReportList(page, 15, "", type);
        }
    }

    @Override
    protected ReportPresenter createPresenter() {
        return new ReportPresenter(this);
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {
        // Stops the pull-to-refresh spinner once a request finishes, if it is still spinning.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Report.RecordsBean recordsBean = (Report.RecordsBean) adapter.getData().get(position);
        // The detail title is the text before the first "【". "Weekly【Sales】" gives "Weekly", a
        // title with no "【" passes whole, and one starting with "【" gives "", so the detail screen
        // keeps its own title.
        ReportDetailActivity.start(getActivity(), recordsBean.getId(), recordsBean.getTitle().split("【")[0]);
        // On the to-read tab, the opened row is dropped from the list at once, without reloading.
        if (type == 4) {
            adapter.remove(position);
        }
    }

    @Override
    public void getReportListSucceed(int pageNo, List<Report.RecordsBean> records) {
        onLoadSuccess(pageNo, records);
    }

}
