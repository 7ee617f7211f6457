/*
 * Lists the fee entries for one law case stage, page by page, with pull-to-refresh. start passes
 * the case id and stage level as extras, and initData reads them and loads page 1 with the spinner
 * shown. The presenter's reply goes through getFeeListSucceed into the base list's onLoadSuccess.
 * While the activity is alive, a REFRESH_LAW_CASE_COUNSEL_FEE notice reloads the list from page 1.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.LawCaseCounselFeeAdapter;
import com.galrevel.serviceclient.base.ListActivity;
import com.galrevel.serviceclient.common.Constant;
import com.galrevel.serviceclient.manage.NoticeManager;
import com.galrevel.serviceclient.model.LawCaseDetail;

import java.util.List;

public class LawCaseCounselFeeListActivity
        extends ListActivity<LawCaseCounselFeeAdapter, LawCaseDetail.CaseLawDetailBean.StageDetailListBean, LawCaseCounselFeeListPresenter>
        implements LawCaseCounselFeeListContract.IView, NoticeManager.Notice {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private int lawCaseId;
    private int stageLevel;

    /**
     * Both ids go in as int extras under the keys that initData reads.
     */
    public static void start(Context context, int lawCaseId, int stageLevel) {
        Intent starter = new Intent(context, LawCaseCounselFeeListActivity.class);
        starter.putExtra("lawCaseId", lawCaseId);
        starter.putExtra("stageLevel", stageLevel);
        context.startActivity(starter);
    }

    @Override
    protected LawCaseCounselFeeAdapter onCreateAdapter() {
        return new LawCaseCounselFeeAdapter(list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so notices reach only a live screen.
        NoticeManager.registerNotice(this, "REFRESH_LAW_CASE_COUNSEL_FEE");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NoticeManager.removeNotice(this, "REFRESH_LAW_CASE_COUNSEL_FEE");
    }

    @Override
    protected void initData() {
        // A missing extra reads as 0 for both ids.
        lawCaseId = getIntent().getIntExtra("lawCaseId", 0);
        stageLevel = getIntent().getIntExtra("stageLevel", 0);

        // The adapter gets the ids before any data loads.
        adapter.setId(lawCaseId, stageLevel);

        swipeRefreshLayout.setColorSchemeResources(Constant.SWIPE_REFRESH_LAYOUT_COLORS);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });

        // The spinner is shown by hand because setRefreshing does not trigger onRefresh;
        // hideLoading clears it.
        swipeRefreshLayout.setRefreshing(true);
        refreshList();
    }

    public void refreshList() {
        // A refresh always restarts at page 1.
        onLoad(1);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onLoad(Integer pager) {
        if (null != presenter) {
            // Asks for 15 entries per page; a load before the presenter exists is skipped.
            presenter.getFeeList(lawCaseId, stageLevel, pager, 15);
        }
    }

    @Override
    protected LawCaseCounselFeeListPresenter createPresenter() {
        return new LawCaseCounselFeeListPresenter(this);
    }

    @Override
    public void getFeeListSucceed(int page, List<LawCaseDetail.CaseLawDetailBean.StageDetailListBean> datas) {
        // The page number is passed along so the base list can decide whether to replace or
        // append.
        onLoadSuccess(page, datas);
    }

    @Override
    public void showLoading(String title) {
        showLoadingDialog(this, title);
    }

    @Override
    public void hideLoading() {
        // Stops the pull-to-refresh spinner as well as the dialog, so either loading indicator is
        // cleared.
        if (swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
        hideLoadingDialog();
    }

    @Override
    protected String setToolbarTitle() {
        return "律师费";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.common_swipe_refresh_list;
    }

    /**
     * Only the fee refresh notice is handled; other types are ignored.
     */
    @Override
    public void onNotice(String type, Object paramObj) {
        switch (type) {
            case "REFRESH_LAW_CASE_COUNSEL_FEE":
                refreshList();
                break;
        }
    }
}
