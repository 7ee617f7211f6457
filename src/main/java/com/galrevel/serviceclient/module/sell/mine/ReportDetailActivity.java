/*
 * Shows one report's details fetched by id. start puts the id and title in the intent and opens
 * the screen for result with request code 1010. initData reads them back and calls onLoad, which
 * asks ReportDetailPresenter for the detail. getReportDetailSucceed then fills the author, date,
 * counters, text sections, images and section headings. Loading callbacks show and hide a dialog.
 */
package com.galrevel.serviceclient.module.sell.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.ProgressActivity;
import com.galrevel.serviceclient.model.ReportDetail;
import com.galrevel.serviceclient.utils.ImageLoader;
import com.galrevel.serviceclient.utils.StringUtil;
import com.galrevel.serviceclient.utils.TimeUtil;
import com.galrevel.serviceclient.view.CircleImageView;
import com.galrevel.serviceclient.view.PictureSelectorItem;

import java.util.Arrays;

public class ReportDetailActivity extends ProgressActivity<ReportDetailPresenter> implements ReportDetailContract.IView {

    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.tv_client_count)
    TextView tvClientCount;
    @BindView(R.id.tv_visit_count)
    TextView tvVisitCount;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_content1)
    TextView tvContent1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.it_select_picture)
    PictureSelectorItem itSelectPicture;
    @BindView(R.id.ll_image)
    LinearLayout llImage;
    /**
     * Report id from the intent, 0 when the extra is absent. Sent with every detail request.
     */
    private long id;
    private String title;

    @Override
    protected void initView() {

    }

    public static void start(Activity activity, long id, String title) {
        Intent intent = new Intent(activity, ReportDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        // ReportActivity reloads all its tabs when a result comes back OK with this request code
        // 1010.
        activity.startActivityForResult(intent, 1010);
    }

    @Override
    protected void initData() {
        id = getIntent().getLongExtra("id", 0);
        title = getIntent().getStringExtra("title");
        // An empty or missing title leaves the toolbar's existing title in place.
        if (!StringUtil.isEmpty(title)) {
            toolbar.setTitle(title);
        }
        onLoad();
    }

    @Override
    protected ReportDetailPresenter createPresenter() {
        return new ReportDetailPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_report_detail;
    }

    @Override
    protected void onLoad() {
        presenter.getReportDetail(id);
    }

    @Override
    public void getReportDetailSucceed(ReportDetail reportDetail) {
        // A null detail leaves every view as laid out.
        if (reportDetail == null) return;

        // Without an avatar URL, the default head drawable is shown instead of loading an image.
        if (TextUtils.isEmpty(reportDetail.getImageUrl())) {
            ivHead.setImageResource(R.drawable.ic_common_head_default);
        } else {
            ImageLoader.getInstance().load(reportDetail.getImageUrl()).into(ivHead);
        }
        tvName.setText(reportDetail.getTrueName());
        // The creation time is parsed with a date-and-time pattern and printed date-only. A value
        // ending in 14:05:00 shows only its year-month-day part.
        tvTime.setText(TimeUtil.dateToString(TimeUtil.stringToDate(reportDetail.getCrateDate(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd"));
        tvCost.setText(String.valueOf(reportDetail.getOrdersCost()));
        tvClientCount.setText(String.valueOf(reportDetail.getClientCount()));
        tvVisitCount.setText(String.valueOf(reportDetail.getVisitCount()));
        tvContent1.setText(reportDetail.getSummary());
        // An empty plan is shown as "无" (none) rather than a blank field.
        tvContent2.setText(StringUtil.isEmpty(reportDetail.getPlan()) ? "无" : reportDetail.getPlan());
        // fileUrl holds comma-separated image URLs, each added as one picture. With no URLs, the
        // whole image row is hidden.
        if (!StringUtil.isEmpty(reportDetail.getFileUrl())) {
            String[] obj = reportDetail.getFileUrl().split(",");
            itSelectPicture.addAll(Arrays.asList(obj));
        } else {
            llImage.setVisibility(View.GONE);
        }
        // Type picks the headings: 1 today/tomorrow, 2 this week/next week, 3 this month/next
        // month. getTimeText is inserted into the first heading via %s. Any other type leaves both
        // headings as laid out.
        switch (reportDetail.getType()) {
            case 1:
                tvTitle1.setText(String.format("今日完成工作%s:", reportDetail.getTimeText()));
                tvTitle2.setText("明日工作计划:");
                break;
            case 2:
                tvTitle1.setText(String.format("本周完成工作%s:", reportDetail.getTimeText()));
                tvTitle2.setText("下周工作计划:");
                break;
            case 3:
                tvTitle1.setText(String.format("本月完成工作%s:", reportDetail.getTimeText()));
                tvTitle2.setText("下月工作计划:");
                break;
        }
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(this, msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
