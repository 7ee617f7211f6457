/*
 * Collects a law case stage's appointment date, a note and up to nine uploaded proof files, then
 * posts them as one stage record through the presenter. When the arguments mark it as an edit, it
 * first asks the presenter for the saved stage and fills the form from the reply. Files come from
 * one of two pickers, return in onActivityResult, and are uploaded one request per file. Each
 * successful upload callback appends the server's file entry to the shared fileBeans list. That
 * list backs the adapter, decides whether the add icon shows, and is sent with the post. Upload
 * counters shared by uploadFiles and the two upload callbacks drive a progress dialog until every
 * file in the batch has answered.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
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
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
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
import com.galrevel.serviceclient.view.TextItem;
import com.galrevel.serviceclient.view.pop.PopSelectUploadFileType;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the view for InputLawCaseInfoPresenter; the presenter calls back into the Succeed, Fail
 * and loading methods below.
 */
public class InputLawCaseInfoFragment4 extends ProgressFragment<InputLawCaseInfoPresenter> implements InputLawCaseInfoContract.IView {
    @BindView(R.id.ti_date)
    TextItem tiDate;
    @BindView(R.id.iv_add_file)
    ImageView ivAddFile;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.tv_post)
    TextView tvPost;
    /**
     * Both are read from the fragment arguments in initData, default to 0, and are sent unchanged
     * with both the load request and the post request.
     */
    private int lawCaseId, stageLevel;
    /**
     * Null until the user picks a date or an edit load supplies one; a null date is posted as
     * null.
     */
    private Date selectDate;
    /**
     * Fixed stage type sent with both the stage load and the post.
     */
    private int stageType = 4;
    /**
     * Record id of the stage being edited; stays null unless getLawCaseStageInfoSucceed sets it,
     * and is passed as is to newInstance4.
     */
    private Integer id;
    private boolean isEdit;
    private AddServiceFileAdapter fileAdapter;
    /**
     * Upper bound on files: the pickers are asked for maxFileCount minus the current count, and
     * the add icon hides once the list reaches it.
     */
    private int maxFileCount = 9;
    /**
     * File type passed to every upload request.
     */
    private int fileType = 5;
    /**
     * Holds only files already uploaded or loaded in edit mode; the adapter shows this same list,
     * so each change must be followed by notifyDataSetChanged.
     */
    private List<FileBean> fileBeans = new ArrayList<>();

    @Override
    protected void initData() {
        // Without arguments every id stays 0 and no edit load is made.
        if (getArguments() != null) {
            lawCaseId = getArguments().getInt("lawCaseId", 0);
            stageLevel = getArguments().getInt("stageLevel", 0);
            isEdit = getArguments().getBoolean("isEdit", false);
            if (isEdit) {
                // The first argument is passed as null; the reply arrives in
                // getLawCaseStageInfoSucceed.
                presenter.getLawCaseStageInfo(null, lawCaseId, stageLevel, stageType);
            }
        }
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter wraps the field list itself, so later changes to fileBeans appear after a
        // notify call.
        fileAdapter = new AddServiceFileAdapter(fileBeans);
        recyclerView.setAdapter(fileAdapter);
        fileAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FileBean fileBean = fileAdapter.getItem(position);
                // Only the delete icon inside a row is handled; other child clicks are ignored.
                if (view.getId() == R.id.iv_delete) {
                    deleteFile(fileBean);
                }
            }
        });
        tiDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeDialog();
            }
        });
    }

    public boolean checkData() {
        // Date and note are optional here; only an empty file list stops the post, with a toast.
        if (fileBeans.size() == 0) {
            ToastUtils.show("至少选择上传一个预约成功凭证文件");
            return false;
        }
        return true;
    }

    @Override
    protected InputLawCaseInfoPresenter createPresenter() {
        return new InputLawCaseInfoPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_input_law_case_info4;
    }

    @Override
    public void getListConfigSucceed(ListConfigKey listConfigKey, ListConfig listConfig) {

    }

    @Override
    public void postLawCaseInfoSucceed(String msg) {
        ToastUtils.show(msg);
        // Closes the hosting activity once the post succeeds.
        getActivity().finish();
    }

    @Override
    public void getLawCaseStageInfoSucceed(LawCaseStageInfo lawCaseStageInfo) {
        // A missing reply or stage detail leaves the form empty.
        if (lawCaseStageInfo == null || lawCaseStageInfo.getStageDetail() == null) {
            return;
        }
        id = lawCaseStageInfo.getStageDetail().getId();
        if (!StringUtils.isEmpty(lawCaseStageInfo.getStageDetail().getAppointmentDate())) {
            tiDate.setContent(lawCaseStageInfo.getStageDetail().getAppointmentDate());
            // The stored string carries a time, so it is parsed with the full pattern, while the
            // label shows the string as received.
            selectDate = TimeUtil.stringToDate(lawCaseStageInfo.getStageDetail().getAppointmentDate(), "yyyy-MM-dd HH:mm:ss");
        }
        etNote.setText(StringUtils.isEmpty(lawCaseStageInfo.getStageDetail().getRemark()) ? "" : lawCaseStageInfo.getStageDetail().getRemark());
        if (lawCaseStageInfo.getStageDetail().getCaseFileList() != null && lawCaseStageInfo.getStageDetail().getCaseFileList().size() > 0) {
            // Appends rather than replaces, so files added before the reply arrives are kept
            // alongside the loaded ones.
            fileBeans.addAll(lawCaseStageInfo.getStageDetail().getCaseFileList());
            fileAdapter.notifyDataSetChanged();
            // Same visibility rule as in deleteFile and updateFileSuccess: the add icon is visible
            // while there are fewer than maxFileCount files.
            if (fileBeans.size() < maxFileCount) {
                ivAddFile.setVisibility(View.VISIBLE);
            } else {
                ivAddFile.setVisibility(View.GONE);
            }
        }
    }

    private void showTimeDialog() {
        Calendar calendar = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero based, so month 1 is February; the selectable range runs from 1
        // February 1970 to 1 February 2100.
        startDate.set(1970, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 1, 1);
        // The default starting point is today at midnight; a previously chosen date overrides it
        // below.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        if (selectDate != null) {
            calendar.setTime(selectDate);
        }
        TimePickerView view = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Keeps the full Date for posting while the label shows only year-month-day.
                selectDate = date;
                tiDate.setContent(TimeUtil.dateToString(date, "yyyy-MM-dd"));
            }
        })
                .setTitleText("预约立案日期")
                .setCancelColor(getResources().getColor(R.color.color_999999))
                .setSubmitColor(getResources().getColor(R.color.color_fd7b0b))
                .setSubCalSize(14)
                .setTitleBgColor(Color.WHITE)
                .setTitleSize(15)
                .setRangDate(startDate, endDate)
                .setDate(calendar)
                .setContentTextSize(17)
                .setTitleColor(Color.parseColor("#4a4a4a"))
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        view.show();
    }

    @OnClick({R.id.iv_add_file, R.id.tv_post})
    public void onClick(View view) {
        // Post only runs after checkData passes.
        switch (view.getId()) {
            case R.id.iv_add_file:
                showSelectFileDialog();
                break;
            case R.id.tv_post:
                if (checkData()) {
                    postLawCaseInfo();
                }
                break;
        }
    }

    private void showSelectFileDialog() {
        PopSelectUploadFileType pop = BaseBottomDialogFragment.newInstance(PopSelectUploadFileType.class, null);
        pop.setOnDialogListener(new BaseBottomDialogFragment.OnDialogListener<Integer>() {
            @Override
            public void onEvent(Integer type) {
                // Type 0 opens the app's own multi-file picker with request code 999; type 1 opens
                // the image gallery with PictureConfig.CHOOSE_REQUEST. Both are limited to the
                // remaining slots, e.g. 9 - 4 = 5 when four files are already listed. Other types
                // do nothing.
                if (type == 0) {
                    MultipleFileSelectActivity.startActivityForResult(InputLawCaseInfoFragment4.this, maxFileCount - fileBeans.size(), 999);
                } else if (type == 1) {
                    PictureSelector.create(InputLawCaseInfoFragment4.this)
                            .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .selectionMode(PictureConfig.MULTIPLE)// PictureConfig.SINGLE单选 或者 PictureConfig.MULTIPLE多选
                            .isCamera(true)// 是否显示拍照按钮 true or false
                            .compress(true)// 是否压缩 true or false
                            .previewImage(true)// 是否可预览图片 true or false
                            .maxSelectNum(maxFileCount - fileBeans.size())// 最大选择数量
                            .enableCrop(false)// 是否裁剪 true or false
                            .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                            .compressQuality(70) // 压缩图片清晰度 取值0-100
                            .minimumCompressSize(100)
                            .imageSpanCount(3)
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
            }
        });
        pop.showDialog(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks add nothing.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            List<FileBean> paths = new ArrayList<>();
            for (LocalMedia media : selectList) {
                String path = "";
                // Chooses which local copy to upload: the crop output when cropped without
                // compression, the compressed file whenever compression happened, otherwise the
                // original path.
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    path = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = media.getCompressPath();
                } else {
                    // 原图
                    path = media.getRealPath();
                }
                // The name and local path are used only to build the upload; the list entry that
                // is kept comes from the server reply.
                FileBean fileBean = new FileBean(media.getFileName(), path);
                paths.add(fileBean);
            }
            uploadFiles(paths);
        } else if (requestCode == 999) {
            // The file picker returns its FileBean list as a serializable extra; an empty or
            // missing list starts no upload.
            List<FileBean> paths = (List<FileBean>) data.getSerializableExtra("EXTRA_DATA_PATH");
            if (paths != null && paths.size() > 0) {
                uploadFiles(paths);
            }
        }
    }

    /**
     * Removes the entry by equality from the shared list and refreshes the rows and add icon;
     * nothing is sent to the server here.
     */
    private void deleteFile(FileBean fileBean) {
        fileBeans.remove(fileBean);
        fileAdapter.notifyDataSetChanged();
        if (fileBeans.size() < maxFileCount) {
            ivAddFile.setVisibility(View.VISIBLE);
        } else {
            ivAddFile.setVisibility(View.GONE);
        }
    }

    /**
     * Shared upload state: uploadFiles resets the counters, and updateFileSuccess and
     * updateFileFail advance them; a batch is finished when successes plus failures equal
     * unUploadFileCount.
     */
    private ProgressDialog progressDialog;
    private int unUploadFileCount;//未上传文件数量
    private int uploadSucceedCount;//上传成功数量
    private int uploadFailCount;//上传失败数量

    /**
     * The parameter shadows the field: it is the newly picked batch whose local paths are
     * uploaded, while the field grows only in updateFileSuccess.
     */
    private void uploadFiles(List<FileBean> fileBeans) {
        // Resetting here starts a new batch; each callback compares its sum with this total.
        unUploadFileCount = fileBeans.size();
        uploadSucceedCount = 0;
        uploadFailCount = 0;
        //初始化变量
        progressDialog = new ProgressDialog(getActivity(), R.style.CustomAlertDialog);
        //设置进度条样式
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("文件上传");
        progressDialog.setMessage("上传中...");
        // Progress is the percentage of files that have answered, from 0 to 100.
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        // Not cancelable, so the dialog closes only from the upload callbacks.
        progressDialog.setCancelable(false);
        progressDialog.onStart();
        progressDialog.show();
        for (FileBean fileBean : fileBeans) {
            // One upload request per file, all started in this loop; results may come back in any
            // order.
            File file = new File(fileBean.getFileUrl());
            presenter.updateFile(file, fileType);
        }

    }

    @Override
    public void updateFileSuccess(UpdateFile updateFile, String contentData, int fileType) {
        uploadSucceedCount++;
        // Adds the server's name and URL together with the returned file type.
        fileBeans.add(new FileBean(updateFile.getFileName(), updateFile.getFileUrl(), fileType));
        fileAdapter.notifyDataSetChanged();
        if (fileBeans.size() < maxFileCount) {
            ivAddFile.setVisibility(View.VISIBLE);
        } else {
            ivAddFile.setVisibility(View.GONE);
        }
        // The dialog closes silently when every file succeeded; when all have answered but some
        // failed, it closes with a toast; otherwise progress advances.
        if (uploadSucceedCount == unUploadFileCount) {
            progressDialog.dismiss();
        } else if (uploadSucceedCount + uploadFailCount == unUploadFileCount) {
            progressDialog.dismiss();
            ToastUtils.show("部分文件上传失败，请重新选择");
        } else {
            // Answered over total, cut to two decimals and scaled: 1 of 3 gives 0.33, so 33
            // percent.
            BigDecimal count = new BigDecimal(uploadSucceedCount + uploadFailCount);
            BigDecimal unCount = new BigDecimal(unUploadFileCount);
            BigDecimal progress = count.divide(unCount, 2, BigDecimal.ROUND_DOWN).multiply(new BigDecimal(100));
            progressDialog.setProgress(progress.intValue());

        }
    }

    @Override
    public void updateFileFail() {
        // Failed files are not added to the list.
        uploadFailCount++;
        if (uploadSucceedCount + uploadFailCount == unUploadFileCount) {
            // Re-enables the post button once the whole batch has answered.
            tvPost.setEnabled(true);
            progressDialog.dismiss();
            ToastUtils.show("部分文件上传失败，请重试");
        }
        // Same percentage as in updateFileSuccess, e.g. 2 of 3 answered gives 0.66, so 66.
        BigDecimal count = new BigDecimal(uploadSucceedCount + uploadFailCount);
        BigDecimal unCount = new BigDecimal(unUploadFileCount);
        BigDecimal progress = count.divide(unCount, 2, BigDecimal.ROUND_DOWN).multiply(new BigDecimal(100));
        progressDialog.setProgress(progress.intValue());

    }

    private void postLawCaseInfo() {
        // The date is formatted with seconds forced to 00. The note is sent as typed, possibly
        // empty, along with the current file list.
        presenter.postLawCaseInfo(LawCaseStageInfo.StageDetail.newInstance4(stageType, id, lawCaseId, stageLevel, selectDate == null ? null : TimeUtil.dateToString(
                selectDate, "yyyy-MM-dd HH:mm:00"), etNote.getText().toString(), fileBeans));
    }

    @Override
    public void showLoading(String msg) {
        // Loading for presenter requests uses the base fragment's dialog.
        showLoadingDialog(getActivity(), msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
