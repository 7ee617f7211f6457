/*
 * Collects one law case stage entry (arrival date, amount, note and up to nine attached files) and
 * sends it through InputLawCaseInfoPresenter. When a non-zero stageId argument is present,
 * initData asks the presenter for the stage, and getLawCaseStageInfoSucceed fills the form from
 * it. Adding files goes from a type popup to a picker, then onActivityResult, then uploadFiles,
 * which makes one presenter.updateFile call per file. Each result comes back through
 * updateFileSuccess or updateFileFail, which share the batch counters and the progress dialog.
 * fileBeans backs the adapter and is also the attachment list posted by postLawCaseInfo.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.AddServiceFileAdapter;
import com.galrevel.serviceclient.base.BaseBottomDialogFragment;
import com.galrevel.serviceclient.base.ProgressFragment;
import com.galrevel.serviceclient.entity.FileBean;
import com.galrevel.serviceclient.entity.ListConfigKey;
import com.galrevel.serviceclient.model.LawCaseStageInfo;
import com.galrevel.serviceclient.model.ListConfig;
import com.galrevel.serviceclient.model.UpdateFile;
import com.galrevel.serviceclient.module.common.file.MultipleFileSelectActivity;
import com.galrevel.serviceclient.utils.GlideEngine;
import com.galrevel.serviceclient.utils.TimeUtil;
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.view.EditTextItem;
import com.galrevel.serviceclient.view.TextItem;
import com.galrevel.serviceclient.view.pop.PopSelectUploadFileType;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the contract view: the presenter reports results by calling the Succeed and Fail methods
 * below.
 */
public class InputLawCaseInfoFragment2 extends ProgressFragment<InputLawCaseInfoPresenter> implements InputLawCaseInfoContract.IView {

    @BindView(R.id.ti_date)
    TextItem tiDate;
    @BindView(R.id.et_money)
    EditTextItem etMoney;
    @BindView(R.id.iv_add_file)
    ImageView ivAddFile;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.tv_post)
    TextView tvPost;
    /**
     * Stays null until a date is picked or loaded; when null, no date is posted.
     */
    private Date selectDate;
    private AddServiceFileAdapter fileAdapter;
    /**
     * Kept as Integer so postLawCaseInfo can send null; both null and 0 are sent as null.
     */
    private Integer stageId;
    private int lawCaseId;
    private int stageLevel;
    private int stageType = 2;
    private ProgressDialog progressDialog;
    /**
     * Counters for the current upload batch. uploadFiles resets them, and the callbacks increment
     * them; the batch is finished once succeeded plus failed equals unUploadFileCount.
     */
    private int unUploadFileCount;
    private int uploadSucceedCount;
    private int uploadFailCount;

    /**
     * Caps the attachment count: the add button hides at this size, and both pickers ask only for
     * the remaining slots.
     */
    private int maxFileCount = 9;
    /**
     * Passed to every presenter.updateFile call.
     */
    private int fileType = 4;

    /**
     * This same list instance is handed to the adapter, so changing it and then calling
     * notifyDataSetChanged refreshes the rows.
     */
    private List<FileBean> fileBeans = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_input_law_case_info2;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        fileAdapter = new AddServiceFileAdapter(fileBeans);
        recyclerView.setAdapter(fileAdapter);
        // Only the delete icon inside a row is handled; other child clicks do nothing.
        fileAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FileBean fileBean = (FileBean) fileAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_delete:
                        deleteFile(fileBean);
                        break;
                }
            }
        });

        tiDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimeDialog();
            }
        });

        // Rejects amounts above 100000000 by putting back the text captured in beforeTextChanged.
        // For example, typing a 9 after "99999999" gives 999999999, which is over the limit, so
        // the field returns to "99999999" and a toast shows.
        etMoney.addTextChangedListener(new TextWatcher() {
            String before = "";
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                before = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String data = editable.toString();
                // Empty text is skipped, so the user can clear the field.
                if (!StringUtils.isEmpty(data)){
                    long cost = Long.parseLong(data);
                    if (cost > 100000000){
                        editable.replace(0, editable.length(), before);
                        ToastUtils.show("最大不能超过100000000");
                    }
                }
            }
        });
    }

    /**
     * Removes the row, then re-checks the cap, so the add button can reappear after a deletion.
     */
    private void deleteFile(FileBean fileBean) {
        fileBeans.remove(fileBean);
        fileAdapter.notifyDataSetChanged();
        if (fileBeans.size() < maxFileCount){
            ivAddFile.setVisibility(View.VISIBLE);
        }else {
            ivAddFile.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // With no arguments, or with stageId 0, nothing is fetched and the form starts empty as a
        // new entry.
        if (getArguments() != null){
            stageId = getArguments().getInt("stageId", 0);
            lawCaseId = getArguments().getInt("lawCaseId", 0);
            stageLevel = getArguments().getInt("stageLevel", 0);
            if (stageId != 0){
                presenter.getLawCaseStageInfo(stageId, lawCaseId, stageLevel, stageType);
            }
        }
    }

    /**
     * Only the amount is required (the toast asks for the received amount); date, note and files
     * are optional.
     */
    public boolean checkData() {

        if (StringUtils.isEmpty(etMoney.getContent())) {
            ToastUtils.show("请输入收款金额");
            return false;
        }
        return true;
    }

    @Override
    protected InputLawCaseInfoPresenter createPresenter() {
        return new InputLawCaseInfoPresenter(this);
    }

    @Override
    public void getListConfigSucceed(ListConfigKey key, ListConfig config) {

    }

    /**
     * Shows the server's message and closes the host activity.
     */
    @Override
    public void postLawCaseInfoSucceed(String message) {
        ToastUtils.show(message);
        getActivity().finish();
    }

    @Override
    public void getLawCaseStageInfoSucceed(LawCaseStageInfo lawCaseStageInfo) {
        // Overwrites stageId with the server's detail id, so a later post refers to the loaded
        // stage.
        if (lawCaseStageInfo != null && lawCaseStageInfo.getStageDetail() != null){
            stageId = lawCaseStageInfo.getStageDetail().getId();
             if (!StringUtils.isEmpty(lawCaseStageInfo.getStageDetail().getArriveDate())){
                 tiDate.setContent(lawCaseStageInfo.getStageDetail().getArriveDate());
                 // The raw string is shown as is, but it is parsed with the full date-time pattern
                 // so the picker can open on it.
                 selectDate = TimeUtil.stringToDate(lawCaseStageInfo.getStageDetail().getArriveDate(), "yyyy-MM-dd HH:mm:ss");
            }
            etMoney.setContent(StringUtils.isEmpty(lawCaseStageInfo.getStageDetail().getAmount()) ? "" : lawCaseStageInfo.getStageDetail().getAmount());
            etNote.setText(!StringUtils.isEmpty(lawCaseStageInfo.getStageDetail().getRemark())? lawCaseStageInfo.getStageDetail().getRemark() : "");

            if (lawCaseStageInfo.getStageDetail().getCaseFileList() != null && lawCaseStageInfo.getStageDetail().getCaseFileList().size() > 0){
                // Loaded files are appended to the list rather than replacing it; the cap check
                // then updates the add button.
                fileBeans.addAll(lawCaseStageInfo.getStageDetail().getCaseFileList());
                fileAdapter.notifyDataSetChanged();
                if (fileBeans.size() < maxFileCount){
                    ivAddFile.setVisibility(View.VISIBLE);
                }else {
                    ivAddFile.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The picker opens on the selected date, or on today at midnight when none is set. The type
     * array shows only year, month and day.
     */
    private void showTimeDialog() {
        KeyboardUtils.hideSoftInput(getActivity());
        Calendar startDate = Calendar.getInstance();
        startDate.set(1970,1,1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100,1,1);
        Calendar defaultCalendar = Calendar.getInstance();
        defaultCalendar.set(Calendar.HOUR_OF_DAY, 0);
        defaultCalendar.set(Calendar.MINUTE, 0);
        defaultCalendar.set(Calendar.SECOND, 0);
        if (selectDate != null){
            defaultCalendar.setTime(selectDate);
        }
        TimePickerView pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The full Date is kept for posting, while the label shows only yyyy-MM-dd.
                selectDate = date;
                tiDate.setContent(TimeUtil.dateToString(date, "yyyy-MM-dd"));
            }
        }).setTitleText("到账日期")
                .setCancelColor(getResources().getColor(R.color.color_999999))
                .setSubmitColor(getResources().getColor(R.color.color_fd7b0b))
                .setSubCalSize(14)
                .setTitleBgColor(0xFFFFFFFF)
                .setTitleSize(15)
                .setRangDate(startDate,endDate)
                .setDate(defaultCalendar)
                .setContentTextSize(17)
                .setTitleColor(Color.parseColor("#4a4a4a"))
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        pvTime.show();
    }

    /**
     * Wired by the view binding below. Post is sent only when checkData passes.
     */
    @OnClick({R.id.iv_add_file, R.id.tv_post})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_file:
                showSelectFileDialog();
                break;
            case R.id.tv_post:
                if (checkData()){
                    postLawCaseInfo();
                }
                break;
        }
    }

    private void showSelectFileDialog() {
        KeyboardUtils.hideSoftInput(getActivity());
        PopSelectUploadFileType popup = BaseBottomDialogFragment.newInstance(PopSelectUploadFileType.class, null);
        popup.setOnDialogListener(new BaseBottomDialogFragment.OnDialogListener<Integer>() {
            @Override
            public void onEvent(Integer data) {
                // A popup result of 0 opens the file browser (request 999) and 1 opens the gallery
                // (request 188); onActivityResult matches these codes. Each picker is limited to
                // maxFileCount minus the current size, for example 6 when 3 files are attached.
                if (data == 0){
                    MultipleFileSelectActivity.startActivityForResult(InputLawCaseInfoFragment2.this, maxFileCount - fileBeans.size(), 999);
                }else if (data == 1){
                    PictureSelector.create(InputLawCaseInfoFragment2.this)
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(2)
                            .isCamera(true)
                            .compress(true)
                            .previewImage(true)
                            .maxSelectNum(maxFileCount - fileBeans.size())
                            .enableCrop(false)
                            .isZoomAnim(true)
                            .compressQuality(70)
                            .minimumCompressSize(100)
                            .imageSpanCount(3)
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .forResult(188);
                }


            }
        });
        popup.showDialog(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns here, so nothing is uploaded.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case 188:
                // 图片选择结果回调
                List<LocalMedia> selectListPic = PictureSelector.obtainMultipleResult(data);
                List<FileBean> datas = new ArrayList<>();
                for (LocalMedia local:selectListPic){

                    String url = "";
                    // Chooses the path by state: the cropped path when cropped and not compressed,
                    // the compressed path when compressed, otherwise the real path.
                    if (local.isCut() && !local.isCompressed()) {
                        url =  local.getCutPath();
                    } else if (local.isCompressed() || (local.isCut() && local.isCompressed())) {
                        url = local.getCompressPath();
                    } else {
                        url = local.getRealPath();
                    }

                    FileBean bean = new FileBean(local.getFileName(), url);
                    datas.add(bean);
                }
                uploadFiles(datas);
                break;
            case 999:
                // The file browser returns its picks under "EXTRA_DATA_PATH"; a null or empty list
                // is ignored.
                List<FileBean> selectList = (List<FileBean>) data.getSerializableExtra("EXTRA_DATA_PATH");
                if (selectList != null && selectList.size() > 0) {
                    uploadFiles(selectList);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The parameter shadows the field: these are newly picked files, and they join the attachment
     * list only when their upload succeeds. Each call starts a new batch and a new non-cancelable
     * dialog, then fires one upload per file without waiting for results.
     */
    private void uploadFiles(List<FileBean> fileBeans) {
        unUploadFileCount = fileBeans.size();
        uploadSucceedCount = 0;
        uploadFailCount = 0;

        progressDialog = new ProgressDialog(getActivity(), R.style.CustomAlertDialog);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("文件上传");       //设置标题
        progressDialog.setMessage("上传中...");    //设置显示内容
        progressDialog.setMax(100);       //设置进度条最大值
        progressDialog.setProgress(0);             //设置进度条当前值
        progressDialog.setCancelable(false);      //设置是否可以按退格键取消
        progressDialog.onStart();
        progressDialog.show();
        for (FileBean fileBean:fileBeans) {
            File file = new File(fileBean.getFileUrl());
            presenter.updateFile(file, fileType);
        }
    }


    @Override
    public void updateFileSuccess(UpdateFile updateFile, String message, int fileType) {
        // The server's returned name and url are stored, not the local path.
        uploadSucceedCount++;
        fileBeans.add(new FileBean(updateFile.getFileName(), updateFile.getFileUrl(), fileType));
        fileAdapter.notifyDataSetChanged();
        if (fileBeans.size() < maxFileCount){
            ivAddFile.setVisibility(View.VISIBLE);
        }else {
            ivAddFile.setVisibility(View.GONE);
        }
        // When every file succeeds, the dialog just closes; when all have finished with some
        // failures, it closes with a toast. Otherwise progress is done divided by total, rounded
        // down to two places, times 100. For example, 1 of 3 gives 0.33, so 33.
        if (uploadSucceedCount == unUploadFileCount){
            progressDialog.dismiss();
        }else if ((uploadSucceedCount + uploadFailCount) == unUploadFileCount){
            progressDialog.dismiss();
            ToastUtils.show("部分文件上传失败，请重新选择");
        }else {
            int progress = new BigDecimal(uploadSucceedCount + uploadFailCount).divide(new BigDecimal(unUploadFileCount),2,BigDecimal.ROUND_DOWN).multiply(new BigDecimal(100)).intValue();
            progressDialog.setProgress(progress);
        }

    }

    @Override
    public void updateFileFail() {
        uploadFailCount++;
        if (uploadSucceedCount + uploadFailCount == unUploadFileCount){
            tvPost.setEnabled(true);
            progressDialog.dismiss();
            ToastUtils.show("部分文件上传失败，请重试");
        }
        int progress = new BigDecimal(uploadSucceedCount + uploadFailCount).divide(new BigDecimal(unUploadFileCount),2,BigDecimal.ROUND_DOWN).multiply(new BigDecimal(100)).intValue();
        progressDialog.setProgress(progress);
    }


    /**
     * The posted attachments are both the loaded files and the successfully uploaded ones. The
     * date is sent with seconds forced to 00.
     */
    private void postLawCaseInfo() {
        presenter.postLawCaseInfo(LawCaseStageInfo.StageDetail.newInstance2(
                stageType,
                stageId == null || stageId == 0 ? null : stageId,
                lawCaseId,
                stageLevel,
                selectDate != null ? TimeUtil.dateToString(selectDate, "yyyy-MM-dd HH:mm:00") : null,
                etMoney.getContent(),
                etNote.getText().toString(),
                fileBeans
        ));
    }

    /**
     * Loading display is delegated to the base fragment's dialog helpers.
     */
    @Override
    public void showLoading(String content) {
        showLoadingDialog(getActivity(), content);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

}
