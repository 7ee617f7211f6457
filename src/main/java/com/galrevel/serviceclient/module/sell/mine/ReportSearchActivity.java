/*
 * Shows a searchable, paged list of reports. The user types a keyword and taps search, and the
 * presenter fetches matching pages. Results return through getReportListSucceed into the base list
 * handling. The keyword field keeps the last submitted search, so every later page load reuses it.
 * Tapping a row opens the report detail screen.
 */
package com.galrevel.serviceclient.module.sell.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.ReportAdapter;
import com.galrevel.serviceclient.base.ListActivity;
import com.galrevel.serviceclient.model.Report;
import com.galrevel.serviceclient.utils.StringUtil;
import com.galrevel.serviceclient.utils.ToastUtils;

import java.util.List;

public class ReportSearchActivity extends ListActivity<ReportAdapter, Report.RecordsBean, ReportPresenter> implements ReportContract.IView {

    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * Null until the first search is submitted; only the search button handler sets it.
     */
    private String keyword;

    public static void start(Activity activity){
        activity.startActivityForResult(new Intent(activity, ReportSearchActivity.class), 0x03f2);
    }

    @Override
    protected ReportAdapter onCreateAdapter() {
        return new ReportAdapter(list);
    }

    @Override
    public void onLoad(Integer page) {
        // Sends the stored keyword with each page, so paging after a search stays filtered to that
        // keyword.
        presenter.getReportList(page, 15, keyword, -1);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Report.RecordsBean recordsBean = (Report.RecordsBean) adapter.getData().get(position);
        // Passes only the text before the first 【 as the title, e.g. "Sales【Q1】" becomes "Sales";
        // a title without 【 is passed whole.
        ReportDetailActivity.start(this, recordsBean.getId(), recordsBean.getTitle().split("【")[0]);
    }

    @Override
    protected void initData() {
        etSearch.setHint("搜索报告");
    }

    @Override
    protected String setToolbarTitle() {
        return "搜索报告";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_select_allot_clent_user;
    }

    @Override
    protected ReportPresenter createPresenter() {
        return new ReportPresenter(this);
    }

    @Override
    public void getReportListSucceed(int current, List<Report.RecordsBean> data) {
        // Hands the page number and rows to the base list, which owns the list backing the
        // adapter.
        onLoadSuccess(current, data);
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(this, msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // Blank input shows a toast and returns, leaving the previous keyword and results
                // unchanged.
                if(StringUtil.isEmpty(etSearch.getText().toString())){
                    ToastUtils.show("请输入搜索关键字");
                    return;
                }
                keyword = etSearch.getText().toString();
                // Loads page 1 for the new keyword instead of continuing the previous search's
                // paging.
                onLoad(1);
                break;
        }
    }
}
