/*
 * Drives a form for one stage of a law case: case type, plaintiff, defendant, amount, signing
 * date, contract fee and up to nine attached files. initData reads the case id, stage level and
 * edit flag from the fragment arguments; when editing, it asks the presenter for the stored stage,
 * and getLawCaseStageInfoSucceed copies that stage into the fields. Files picked in the file
 * chooser (request 999) or the gallery (request 188) are each uploaded through the presenter. The
 * success and failure callbacks share counters that drive one progress dialog, and each upload
 * that succeeds is added to the fileBeans list shown by the adapter. Submitting requires at least
 * one file and sends every field plus fileBeans to the presenter, which finishes the activity on
 * success.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.galrevel.serviceclient.entity.NameValue;
import com.galrevel.serviceclient.entity.SelectEntity;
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
import com.galrevel.serviceclient.view.pop.PopTextSelection;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the presenter's view: the presenter answers through getListConfigSucceed,
 * getLawCaseStageInfoSucceed, postLawCaseInfoSucceed, updateFileSuccess, updateFileFail and the
 * loading methods.
 */
@SuppressWarnings({"FieldCanBeLocal", "rawtypes"})
public class InputLawCaseInfoFragment1 extends ProgressFragment<InputLawCaseInfoPresenter> implements InputLawCaseInfoContract.IView {
    @BindView(R.id.ti_type)
    TextItem tiType;
    @BindView(R.id.et_plaintiff)
    EditTextItem etPlaintiff;
    @BindView(R.id.et_defendant)
    EditTextItem etDefendant;
    @BindView(R.id.et_money)
    EditTextItem etMoney;
    @BindView(R.id.ti_date)
    TextItem tiDate;
    @BindView(R.id.et_contract_money)
    EditTextItem etContractMoney;
    @BindView(R.id.iv_add_file)
    ImageView ivAddFile;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.ll_button)
    LinearLayout llButton;

    // Set only from a loaded stage detail and passed unchanged to postLawCaseInfo, so it stays
    // null unless the edit load returned a detail.
    private Integer id; // 法律案件分期信息主键ID（null表示添加、其他表示编辑）

    private AddServiceFileAdapter fileAdapter;

    // Never reassigned, so both the stage load and the post use stage type 1.
    private int stageType = 1; // 分期阶段类别

    private int lawCaseId; // 案件ID
    private int stageLevel; // 分期阶段

    // -1 is the "nothing chosen" marker: it becomes null in the post and adds no preselected id to
    // the type picker.
    private int lawCaseTypeId = -1; // 案件类型
    private Date selectDate; // 签约日期

    // Compared in getListConfigSucceed and showSelectDialog so that only answers for this key open
    // and fill the type picker.
    private ListConfigKey caseReasonKey = new ListConfigKey(new String[]{"case_v2_law_reason"});

    private boolean isEdit;

    // Checked after every add or remove to show or hide the add button, and each picker is limited
    // to this minus the files already held; for example, with 3 files a picker may return up to 6.
    private int maxFileCount = 9; // 文件数量限制
    // Sent with every upload and echoed back in updateFileSuccess.
    private int fileType = 3; // 文件类型

    private ProgressDialog progressDialog; // 上传文件进度

    // These three counters describe the current upload batch only; uploadFiles resets them.
    private int unUploadFileCount;
    private int uploadSucceedCount;
    private int uploadFailCount;

    // The same list instance is handed to the adapter, so every change here followed by
    // notifyDataSetChanged updates the visible rows.
    private List<FileBean> fileBeans = new ArrayList<>();

    @Override
    protected InputLawCaseInfoPresenter createPresenter() {
        return new InputLawCaseInfoPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_input_law_case_info1;
    }

    @Override
    protected void initView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        fileAdapter = new AddServiceFileAdapter(fileBeans);
        recyclerView.setAdapter(fileAdapter);

        // Only the delete icon in a row is handled; other child clicks fall through the switch.
        fileAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FileBean fileBean = fileAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_delete:
                        deleteFile(fileBean);
                        break;

                }
            }
        });

        tiType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Config is fetched again on every tap; the picker opens later in
                // getListConfigSucceed.
                presenter.getListConfig(caseReasonKey);
            }
        });
        tiDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimeDialog();
            }
        });

        // before keeps the text as it was prior to the edit, so an input over the limit can be
        // rolled back; for example, typing 1 after 100000000 gives 1000000001, which is replaced
        // by 100000000.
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
                String string = editable.toString();
                // A lone "." is skipped because Double.parseDouble cannot parse it.
                if (!StringUtils.isEmpty(string) && !".".equals(string)) {
                    if (Double.parseDouble(string) > 100000000) {
                        editable.replace(0, editable.length(), before);
                        ToastUtils.show("最大不能超过100000000");
                    }
                }
            }
        });
        // Same rollback rule as the amount field, but parsed as a long; 100000000 itself is still
        // accepted.
        etContractMoney.addTextChangedListener(new TextWatcher() {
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
                String string = editable.toString();
                if (!StringUtils.isEmpty(string)) {
                    if (Long.parseLong(string) > 100000000) {
                        editable.replace(0, editable.length(), before);
                        ToastUtils.show("最大不能超过100000000");
                    }
                }
            }
        });
    }

    private void deleteFile(FileBean fileBean) {
        // Removes by equality, then shows the add button again once fewer than maxFileCount files
        // remain.
        fileBeans.remove(fileBean);
        fileAdapter.notifyDataSetChanged();

        if (fileBeans.size() < maxFileCount) {
            ivAddFile.setVisibility(View.VISIBLE);
        } else {
            ivAddFile.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // Without arguments the ids stay 0, isEdit stays false and nothing is loaded.
        if (getArguments() != null) {
            this.lawCaseId = getArguments().getInt("lawCaseId", 0);
            this.stageLevel = getArguments().getInt("stageLevel", 0);
            this.isEdit = getArguments().getBoolean("isEdit", false);

            if (isEdit) {
                presenter.getLawCaseStageInfo(null, lawCaseId, stageLevel, stageType);
            }
        }
    }

    /**
     * 验证输入信息是否合法
     *
     * @return 是否合法
     */
    public boolean checkData() {
        // Only the file count is checked; the text fields, type and date may all be empty when
        // posting.
        boolean flag = true;

        if (fileBeans.size() == 0) {
            ToastUtils.show("至少选择上传一个违约合同文件");
            flag = false;
            return flag;
        }

        return flag;
    }

    @Override
    public void getListConfigSucceed(ListConfigKey key, ListConfig listConfig) {
        if (key.equals(caseReasonKey)) {
            showSelectDialog(key, listConfig.getCase_v2_law_reason());
        }
    }


    @Override
    public void postLawCaseInfoSucceed(String message) {
        ToastUtils.show(message);
        // Closes the host activity once the server accepts the post.
        getActivity().finish();
    }

    @Override
    public void getLawCaseStageInfoSucceed(LawCaseStageInfo lawCaseStageInfo) {

        // With no stage detail, the form stays empty and id stays null, so a later post is treated
        // as an add.
        if (lawCaseStageInfo != null && lawCaseStageInfo.getStageDetail() != null) {
            this.id = lawCaseStageInfo.getStageDetail().getId();
            tiType.setContent(StringUtils.isEmpty(lawCaseStageInfo.getStageDetail().getCaseTypeDesc()) ? "" : lawCaseStageInfo.getStageDetail().getCaseTypeDesc());
            // A missing case type maps back to the -1 marker.
            lawCaseTypeId = lawCaseStageInfo.getStageDetail().getCaseType() == null ? -1 : lawCaseStageInfo.getStageDetail().getCaseType().intValue();
            etPlaintiff.setContent(StringUtils.isEmpty(lawCaseStageInfo.getStageDetail().getPlaintiff()) ? "" : lawCaseStageInfo.getStageDetail().getPlaintiff());
            etDefendant.setContent(StringUtils.isEmpty(lawCaseStageInfo.getStageDetail().getDefendant()) ? "" : lawCaseStageInfo.getStageDetail().getDefendant());
            etMoney.setContent(StringUtils.isEmpty(lawCaseStageInfo.getStageDetail().getMarkAmount()) ? "" : lawCaseStageInfo.getStageDetail().getMarkAmount());

            // 签约时间
            if (!StringUtils.isEmpty(lawCaseStageInfo.getStageDetail().getSignContractTime())) {
                tiDate.setContent(lawCaseStageInfo.getStageDetail().getSignContractTime());
                // The parsed date seeds the date picker and is what postLawCaseInfo sends.
                selectDate = TimeUtil.stringToDate(lawCaseStageInfo.getStageDetail().getSignContractTime(), "yyyy-MM-dd");
            }

            etContractMoney.setContent(StringUtils.isEmpty(lawCaseStageInfo.getStageDetail().getSignLawerFee()) ? "" : lawCaseStageInfo.getStageDetail().getSignLawerFee());

            // 材料

            if (lawCaseStageInfo.getStageDetail().getCaseFileList() != null && lawCaseStageInfo.getStageDetail().getCaseFileList().size() > 0) {
                // Stored files are appended to any already in the list, and the add button is
                // hidden once nine or more are held.
                fileBeans.addAll(lawCaseStageInfo.getStageDetail().getCaseFileList());
                fileAdapter.notifyDataSetChanged();
                if (fileBeans.size() < maxFileCount) {
                    ivAddFile.setVisibility(View.VISIBLE);
                } else {
                    ivAddFile.setVisibility(View.GONE);
                }
            }
        }

    }

    private void showSelectDialog(ListConfigKey configKey, List<NameValue> list) {
        KeyboardUtils.hideSoftInput(getActivity());

        Bundle bundle = new Bundle();
        // The picker gets the options, single-selection mode and, when a type is already chosen,
        // that type's id under "ids" to preselect it.
        bundle.putSerializable("data", (Serializable) list);
        bundle.putBoolean("isSingle", true);
        if (configKey.equals(caseReasonKey) && lawCaseTypeId != -1) {
            List<Long> list1 = new ArrayList<>();
            list1.add((long) lawCaseTypeId);
            bundle.putSerializable("ids", (Serializable) list1);
        }

        PopTextSelection popTextSelection = BaseBottomDialogFragment.newInstance(PopTextSelection.class, bundle);
        popTextSelection.setOnDialogListener4(new BaseBottomDialogFragment.OnDialogListener4<SelectEntity>() {
            @Override
            public void onEvent(List<SelectEntity> ids) {
                if (configKey.equals(caseReasonKey)) {
                    // Single selection, so only the first returned entry is used.
                    lawCaseTypeId = (int) ids.get(0).getmId();
                    tiType.setContent(ids.get(0).getmText());
                }
            }
        });
        popTextSelection.showDialog(getActivity());
    }

    /**
     * 选择时间
     */
    private void showTimeDialog() {
        KeyboardUtils.hideSoftInput(getActivity());

        //时间选择器
        Calendar minDate = Calendar.getInstance();
        // Calendar months are zero-based, so the allowed range runs from 1 January 1970 to 1
        // February 2100.
        minDate.set(1970, 0, 1);
        Calendar maxDate = Calendar.getInstance();
        maxDate.set(2100, 1, 1);
        Calendar selectedDate = Calendar.getInstance();
        // Defaults to today at midnight; a previously chosen date replaces it.
        selectedDate.set(Calendar.HOUR_OF_DAY, 0);
        selectedDate.set(Calendar.MINUTE, 0);
        selectedDate.set(Calendar.SECOND, 0);

        if (selectDate != null) {
            selectedDate.setTime(selectDate);
        }

        // The picker shows only the year, month and day columns; a chosen date is stored and shown
        // as yyyy-MM-dd.
        TimePickerView pvTimeL = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                selectDate = date;
                tiDate.setContent(TimeUtil.dateToString(date, "yyyy-MM-dd"));
            }
        }).setTitleText("签约日期")
                .setCancelColor(getResources().getColor(R.color.color_999999))
                .setSubmitColor(getResources().getColor(R.color.color_fd7b0b))
                .setSubCalSize(14)
                .setTitleBgColor(-1)
                .setTitleSize(15)
                .setRangDate(minDate, maxDate)
                .setDate(selectedDate)
                .setContentTextSize(17)
                .setTitleColor(Color.parseColor("#4a4a4a"))
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        pvTimeL.show();
    }

    @OnClick({R.id.iv_add_file, R.id.tv_post})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_file:
                showSelectFileDialog();
                break;
            case R.id.tv_post:
                // Posting goes ahead only when checkData passes.
                if (checkData()) {
                    postLawCaseInfo();
                }
                break;
        }
    }


    private void showSelectFileDialog() {

        KeyboardUtils.hideSoftInput(getActivity());
        PopSelectUploadFileType pop = BaseBottomDialogFragment.newInstance(PopSelectUploadFileType.class, null);
        pop.setOnDialogListener(new BaseBottomDialogFragment.OnDialogListener<Integer>() {
            @Override
            public void onEvent(Integer position) {

                if (position == 0) {
                    // Request code 999 is matched in onActivityResult; the count passed is the
                    // number of free slots.
                    MultipleFileSelectActivity.startActivityForResult(InputLawCaseInfoFragment1.this, maxFileCount - fileBeans.size(), 999);
                } else if (position == 1) {
                    // Opens the gallery in multi-select mode with the camera available and
                    // compression at quality 70; the result comes back under request code 188.
                    PictureSelector.create(InputLawCaseInfoFragment1.this)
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
        pop.showDialog(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // A cancelled or failed pick adds nothing.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        // 选择照片或拍照

        if (requestCode == 188) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

            List<FileBean> fileList = new ArrayList<>();


            // Picks the path per image: a cropped image that is not compressed uses the crop path,
            // any other image that is not compressed uses the original path, and a compressed one
            // uses the compressed file.
            for (LocalMedia media : selectList) {
                String path;
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    path = media.getCutPath();
                } else if (!media.isCompressed() && (!media.isCut() || !media.isCompressed())) {
                    // 原图
                    path = media.getRealPath();
                } else {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = media.getCompressPath();
                }
                FileBean fileBean = new FileBean(media.getFileName(), path);
                fileList.add(fileBean);

            }

            uploadFiles(fileList);
        } else if (requestCode == 999) {
            // 选择文件

            List<FileBean> filePaths = (List<FileBean>) data.getSerializableExtra("EXTRA_DATA_PATH");
            if (filePaths != null && filePaths.size() > 0) {

                uploadFiles(filePaths);
            }
        }
    }

    // Resets the batch counters, shows a progress dialog the user cannot cancel, then issues one
    // presenter upload per file; each file reports back once through updateFileSuccess or
    // updateFileFail.
    private void uploadFiles(List<FileBean> fileList) {

        unUploadFileCount = fileList.size();
        uploadSucceedCount = 0;
        uploadFailCount = 0;
        progressDialog = new ProgressDialog(getActivity(), R.style.CustomAlertDialog);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("文件上传");
        progressDialog.setMessage("上传中...");
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.setCancelable(false);
        progressDialog.onStart();
        progressDialog.show();


        for (FileBean fileBean : fileList) {
            // Uploads from the local path held in fileUrl.
            File file = new File(fileBean.getFileUrl());
            presenter.updateFile(file, fileType);
        }
    }

    @Override
    public void updateFileSuccess(UpdateFile updateFile, String param, int fileType) {

        uploadSucceedCount++;
        // The list gets the server's returned name and URL, not the local path.
        fileBeans.add(new FileBean(updateFile.getFileName(), updateFile.getFileUrl(), fileType));

        fileAdapter.notifyDataSetChanged();

        if (fileBeans.size() < maxFileCount) {
            ivAddFile.setVisibility(View.VISIBLE);
        } else {
            ivAddFile.setVisibility(View.GONE);
        }

        // 进度条
        if (uploadSucceedCount == unUploadFileCount) {
            // 成功上传全部文件
            progressDialog.dismiss();
        } else if (uploadSucceedCount + uploadFailCount == unUploadFileCount) {
            // 上传结束,有部分失败
            progressDialog.dismiss();
            ToastUtils.show("部分文件上传失败，请重新选择");
        } else {
            // Progress is finished over total, cut down to two decimals, then scaled: 1 of 3 gives
            // 0.33, so 33.
            BigDecimal bigDecimal1 = new BigDecimal(uploadSucceedCount + uploadFailCount);
            BigDecimal bigDecimal2 = new BigDecimal(unUploadFileCount);
            BigDecimal divide = bigDecimal1.divide(bigDecimal2, 2, BigDecimal.ROUND_DOWN);
            int progress = divide.multiply(new BigDecimal(100)).intValue();
            progressDialog.setProgress(progress);
        }
    }

    @Override
    public void updateFileFail() {
        uploadFailCount++;
        // When the last result of the batch is a failure, the dialog closes, the post button is
        // re-enabled and the user is told that some uploads failed.
        if (uploadSucceedCount + uploadFailCount == unUploadFileCount) {// 上传结束
            tvPost.setEnabled(true);
            progressDialog.dismiss();
            ToastUtils.show("部分文件上传失败，请重试");
        }

        // 进度条
        BigDecimal bigDecimal1 = new BigDecimal(uploadSucceedCount + uploadFailCount);
        BigDecimal bigDecimal2 = new BigDecimal(unUploadFileCount);
        BigDecimal divide = bigDecimal1.divide(bigDecimal2, 2, BigDecimal.ROUND_DOWN);
        int progress = divide.multiply(new BigDecimal(100)).intValue();
        progressDialog.setProgress(progress);
    }

    private void postLawCaseInfo() {

        // Sends -1 as a null type and formats the date as "yyyy-MM-dd HH:mm:00"; the file list is
        // the same fileBeans instance the adapter shows.
        presenter.postLawCaseInfo(LawCaseStageInfo.StageDetail.newInstance1(stageType, id, lawCaseId, stageLevel, lawCaseTypeId == -1 ? null : lawCaseTypeId, etPlaintiff.getContent(), etDefendant.getContent(), etMoney.getContent(), selectDate == null ? null : TimeUtil.dateToString(selectDate, "yyyy-MM-dd HH:mm:00"), etContractMoney.getContent(), fileBeans));
    }


    @Override
    public void showLoading(String message) {
        // Loading display is delegated to the base fragment's dialog helpers.
        showLoadingDialog(getActivity(), message);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
