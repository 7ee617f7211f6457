/*
 * Read-only detail screen for one schedule record, opened through start with the record id.
 * initData sends two independent requests, one for the calendar config and one for the detail.
 * Each success callback stores its result and calls fillData, which fills the views only when both
 * have arrived, so the order of arrival does not matter. The config supplies the text shown for
 * the remind status code.
 */
package com.galrevel.serviceclient.module.sell.home_page.schedule;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.netease.nim.uikit.common.util.string.StringUtil;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.ProgressActivity;
import com.galrevel.serviceclient.model.CalenderConfig;
import com.galrevel.serviceclient.model.ScheduleDetail;
import com.galrevel.serviceclient.view.CheckBoxItem;
import com.galrevel.serviceclient.view.PictureSelectorItem;
import com.galrevel.serviceclient.view.TextItem;

import java.util.Arrays;

public class ScheduleDetailActivity extends ProgressActivity<ScheduleDetailPresenter> implements ScheduleDetailContract.IView {
    @BindView(R.id.ti_theme)
    TextItem tiTheme;
    @BindView(R.id.ti_plan_start_time)
    TextItem tiPlanStartTime;
    @BindView(R.id.ti_plan_end_time)
    TextItem tiPlanEndTime;
    @BindView(R.id.cb_all)
    CheckBoxItem cbAll;
    @BindView(R.id.ti_remind)
    TextItem tiRemind;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.it_select_picture)
    PictureSelectorItem itSelectPicture;
    @BindView(R.id.ll_image)
    LinearLayout llImage;

    private long id;
    private ScheduleDetail detail;
    private CalenderConfig config;

    /**
     * The id travels in the "id" extra that initData reads.
     */
    public static void start(Activity activity, long id) {
        Intent intent = new Intent(activity, ScheduleDetailActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        // A missing extra gives 0, which is still requested.
        id = getIntent().getLongExtra("id", 0);
        presenter.getConfig();
        presenter.getDetailById(id);
    }

    @Override
    protected String setToolbarTitle() {
        return "日程详情";
    }

    @Override
    protected ScheduleDetailPresenter createPresenter() {
        return new ScheduleDetailPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_schedule_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onLoad() {

    }

    @Override
    public void getDetailByIdSucceed(ScheduleDetail detail) {
        this.detail = detail;
        fillData();
    }

    // Fills the views once both the detail and the config have arrived
    private void fillData() {
        if (detail == null || detail.getEntity() == null || config == null) {
            return;
        }
        tiTheme.setContent(detail.getEntity().getSubject());
        // Drops the last three characters: "09:15:00" shows as "09:15". A value of three
        // characters or fewer is left unset.
        if (!StringUtil.isEmpty(detail.getEntity().getStartTime()) && detail.getEntity().getStartTime().length() > 3) {
            tiPlanStartTime.setContent(detail.getEntity().getStartTime().substring(0, detail.getEntity().getStartTime().length() - 3));
        }
        if (!StringUtil.isEmpty(detail.getEntity().getEndTime()) && detail.getEntity().getEndTime().length() > 3) {
            tiPlanEndTime.setContent(detail.getEntity().getEndTime().substring(0, detail.getEntity().getEndTime().length() - 3));
        }

        // The same text-trimming rule is not applied here; the all-day flag goes straight to the
        // checkbox.
        cbAll.setChecked(detail.getEntity().isDaylongFlag());
        // remindStatus is widened to long so that the boxed key is a Long, matching the map's
        // keys; an Integer key would never match. An unknown code gives null content.
        tiRemind.setContent(config.getScheduleRemindStatus().get((long) detail.getEntity().getRemindStatus()));
        etContent.setText(detail.getEntity().getRemark());

        // Images are a comma-separated string: "a.jpg,b.jpg" gives two entries. An empty string
        // hides the whole image section.
        if (!StringUtil.isEmpty(detail.getEntity().getImgs())) {
            String[] imgs = detail.getEntity().getImgs().split(",");
            itSelectPicture.addAll(Arrays.asList(imgs));
        } else {
            llImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void getConfigSucceed(CalenderConfig config) {
        this.config = config;
        fillData();
    }

    @Override
    public void showLoading(String msg) {
        // Uses this activity as the context for the dialog.
        showLoadingDialog(this, msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
