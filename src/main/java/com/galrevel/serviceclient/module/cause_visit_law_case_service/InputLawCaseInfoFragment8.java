/*
 * Collects a court open time and a free-text note for a law case stage of type 8 and posts them
 * through InputLawCaseInfoPresenter. When the arguments set "isEdit", initData requests the
 * existing stage, and getLawCaseStageInfoSucceed fills the time, the note and the record id. A
 * date-time picker sets selectDate, and checkData requires a selected time before postLawCaseInfo
 * runs. This form has no files, so the file-upload callbacks of the shared view contract are
 * empty.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.StringUtils;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.ProgressFragment;
import com.galrevel.serviceclient.entity.ListConfigKey;
import com.galrevel.serviceclient.model.LawCaseStageInfo;
import com.galrevel.serviceclient.model.ListConfig;
import com.galrevel.serviceclient.model.UpdateFile;
import com.galrevel.serviceclient.utils.TimeUtil;
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.view.TextItem;

import java.util.Calendar;
import java.util.Date;

public class InputLawCaseInfoFragment8 extends ProgressFragment<InputLawCaseInfoPresenter> implements InputLawCaseInfoContract.IView {
    @BindView(R.id.ti_date)
    TextItem tiDate;
    @BindView(R.id.et_note)
    EditText etNote;

    /**
     * Stays null for a new stage; it is only set from loaded stage info.
     */
    private Integer id;
    private int lawCaseId;
    private int stageLevel;
    /**
     * Fixed at 8 and passed to both the stage fetch and the post.
     */
    private int stageType = 8;
    private boolean isEdit;
    private Date selectDate;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_input_law_case_info8;
    }


    @Override
    protected void initView() {
        // 开庭时间
        tiDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeDialog();
            }
        });
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            lawCaseId = getArguments().getInt("lawCaseId", 0);
            stageLevel = getArguments().getInt("stageLevel", 0);
            isEdit = getArguments().getBoolean("isEdit", false);
            if (isEdit) {
                // Only edit mode fetches; the reply arrives later in getLawCaseStageInfoSucceed.
                presenter.getLawCaseStageInfo(null, lawCaseId, stageLevel, stageType);
            }
        }
    }

    public boolean checkData() {
        // Unlike the stage-7 form, the open time is required here; the note may be empty.
        if (selectDate == null) {
            ToastUtils.show("请选择开庭时间");
            return false;
        }
        return true;
    }

    @Override
    protected InputLawCaseInfoPresenter createPresenter() {
        return new InputLawCaseInfoPresenter(this);
    }

    @Override
    public void postLawCaseInfoSucceed(String result) {
        ToastUtils.show(result);
        // A successful post closes the hosting activity.
        getActivity().finish();
    }

    @Override
    public void getListConfigSucceed(ListConfigKey key, ListConfig obj) {
    }

    @Override
    public void getLawCaseStageInfoSucceed(LawCaseStageInfo obj) {
        if (obj != null && obj.getStageDetail() != null) {
            id = obj.getStageDetail().getId();
            if (!StringUtils.isEmpty(obj.getStageDetail().getCourtOpenTime())) {
                tiDate.setContent(obj.getStageDetail().getCourtOpenTime());
                // Parsed with seconds so the picker's default and the posted value match the
                // loaded time.
                selectDate = TimeUtil.stringToDate(obj.getStageDetail().getCourtOpenTime(), "yyyy-MM-dd HH:mm:ss");
            }

            // A null or empty description clears the note field.
            etNote.setText(StringUtils.isEmpty(obj.getStageDetail().getDescribe()) ? "" : obj.getStageDetail().getDescribe());
        }
    }


    private void showTimeDialog() {
        Calendar start = Calendar.getInstance();
        start.set(1970, 1, 1);
        Calendar end = Calendar.getInstance();
        end.set(2100, 1, 1);

        Calendar defaultDate = Calendar.getInstance();
        // The picker opens on the current time unless a time is already set.
        if (selectDate != null) {
            defaultDate.setTime(selectDate);
        }

        TimePickerBuilder pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                selectDate = date;
                // The display has no seconds, while the posted value adds ":00".
                tiDate.setContent(TimeUtil.dateToString(date, "yyyy-MM-dd HH:mm"));
            }
        });
        pvTime.setTitleText("开庭时间")//标题文字
                .setCancelColor(getResources().getColor(R.color.color_999999))//取消按钮文字颜色
                .setSubmitColor(getResources().getColor(R.color.color_fd7b0b))//确定按钮文字颜色
                .setSubCalSize(14)
                .setTitleBgColor(Color.WHITE)
                .setTitleSize(15)
                .setRangDate(start, end)
                .setDate(defaultDate)
                .setContentTextSize(17)
                .setTitleColor(Color.parseColor("#4a4a4a"))
                .setType(new boolean[]{true, true, true, true, true, false}).build().show();
    }

    @OnClick({R.id.tv_post})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_post:
                if (checkData()) {
                    postLawCaseInfo();
                }
                break;
        }
    }


    private void postLawCaseInfo() {
        // checkData has already ensured selectDate is not null, so the time is always formatted;
        // for example, 09:05 is sent as "yyyy-MM-dd 09:05:00".
        presenter.postLawCaseInfo(LawCaseStageInfo.StageDetail.newInstance8(stageType, id, lawCaseId, stageLevel, TimeUtil.dateToString(selectDate, "yyyy-MM-dd HH:mm:00"), etNote.getText().toString()));
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(getActivity(), msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * Both upload callbacks are empty because this form never starts an upload.
     */
    @Override
    public void updateFileSuccess(UpdateFile obj, String seq, int fileType) {

    }

    @Override
    public void updateFileFail() {

    }

}
