/*
 * Collects a note, a "gather" flag and up to nine attached files for one stage of a law case, then
 * sends them as a stage detail through the presenter. When the arguments mark an edit, the
 * existing stage is fetched first and its id, flag, note and files fill the form. Files are picked
 * from a bottom dialog, either as documents or as gallery images. Each picked file is uploaded
 * separately, and the success and failure callbacks count against the batch size to drive a
 * horizontal progress dialog. The fileBeans list feeds the adapter, limits how many more files can
 * be picked, and is the file list that is posted.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.view.pop.PopSelectUploadFileType;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class InputLawCaseInfoFragment3 extends ProgressFragment<InputLawCaseInfoPresenter> implements InputLawCaseInfoContract.IView {

    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.iv_add_file)
    ImageView ivAddFile;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.sw_gather)
    CheckBox swGather;
    /**
     * Read from the arguments, defaulting to 0 when the key is absent.
     */
    private int lawCaseId;

    /**
     * Stays null unless getLawCaseStageInfoSucceed supplies an existing stage id, and is passed
     * as-is to the posted stage detail.
     */
    private Integer id;
    /**
     * Fixed stage type for this screen, used both when loading and when posting the stage.
     */
    private int stageType = 3;
    private int stageLevel; // 阶段等级
    private boolean isEdit; // 是否是编辑已有数据

    private ProgressDialog progressDialog;
    /**
     * Sent with every upload request made by uploadFiles.
     */
    private int fileType = 12;
    /**
     * Batch counters reset by uploadFiles; a batch is finished once successes plus failures equal
     * unUploadFileCount.
     */
    private int unUploadFileCount;
    private int uploadSucceedCount;
    private int uploadFailCount;

    private AddServiceFileAdapter fileAdapter;
    /**
     * Shared by the adapter, the picker limits and postLawCaseInfo, so every change must be
     * followed by an adapter notify.
     */
    private List<FileBean> fileBeans = new ArrayList<>();
    /**
     * Remaining picker slots are maxFileCount minus fileBeans.size(), and the add button is hidden
     * once the list reaches this size.
     */
    private int maxFileCount = 9;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_input_law_case_info3;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter wraps this same list, so adding or removing entries shows up after
        // notifyDataSetChanged.
        fileAdapter = new AddServiceFileAdapter(fileBeans);
        recyclerView.setAdapter(fileAdapter);
        fileAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FileBean fileBean = (FileBean) fileAdapter.getItem(position);
                // Only the delete icon inside a row is handled; other child clicks do nothing.
                if (view.getId() == R.id.iv_delete) {
                    deleteFile(fileBean);
                }
            }
        });

        // Starts unchecked; an edit load may later check it.
        swGather.setChecked(false);
    }

    @Override
    protected void initData() {
        // Without arguments the ids keep their defaults and no existing stage is loaded.
        if (getArguments() != null) {
            lawCaseId = getArguments().getInt("lawCaseId", 0);
            stageLevel = getArguments().getInt("stageLevel", 0);
            isEdit = getArguments().getBoolean("isEdit", false);

            if (isEdit) {
                // The result comes back in getLawCaseStageInfoSucceed, which fills the form.
                presenter.getLawCaseStageInfo(null,lawCaseId, stageLevel,stageType);
            }
        }
    }

    @Override
    protected InputLawCaseInfoPresenter createPresenter() {
        return new InputLawCaseInfoPresenter(this);
    }

    @Override
    public void getListConfigSucceed(ListConfigKey listConfigKey, ListConfig listConfig) {

    }

    @Override
    public void postLawCaseInfoSucceed(String data) {
        ToastUtils.show(data);
        // Closes the host activity after showing the server message.
        getActivity().finish();
    }

    @Override
    public void getLawCaseStageInfoSucceed(LawCaseStageInfo data) {
        // With no stage detail the form stays blank and id stays null.
        if(data == null || data.getStageDetail() == null){
            return;
        }
        id = data.getStageDetail().getId();
        // The flag is an Integer, so null or any value other than 1 leaves the switch unchecked.
        swGather.setChecked(data.getStageDetail().getIsGather() != null && data.getStageDetail().getIsGather() == 1);
        etNote.setText(StringUtils.isEmpty(data.getStageDetail().getRemark()) ? "" : data.getStageDetail().getRemark());
        if (data.getStageDetail().getCaseFileList() != null && data.getStageDetail().getCaseFileList().size() > 0) {
            // Appends to the current list, after any files already present.
            fileBeans.addAll(data.getStageDetail().getCaseFileList());
            fileAdapter.notifyDataSetChanged();
            // For example, loading 9 files hides the add button, while 8 leaves it visible.
            if (fileBeans.size() < maxFileCount) {
                ivAddFile.setVisibility(View.VISIBLE);
            } else {
                ivAddFile.setVisibility(View.GONE);
            }
        }
    }

    private void deleteFile(FileBean fileBean) {
        // After removal at least one slot is free again, so the add button is shown.
        fileBeans.remove(fileBean);
        fileAdapter.notifyDataSetChanged();
        if (fileBeans.size() < maxFileCount) {
            ivAddFile.setVisibility(View.VISIBLE);
        } else {
            ivAddFile.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_add_file, R.id.tv_post})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_file:
                showSelectFileDialog();
                break;
            case R.id.tv_post:
                // checkData always returns true, so a tap on post always sends the stage.
                if (checkData()) {
                    postLawCaseInfo();
                }
                break;
        }
    }

    private void showSelectFileDialog() {
        PopSelectUploadFileType popSelectServiceFile = BaseBottomDialogFragment.newInstance(PopSelectUploadFileType.class, null);
        popSelectServiceFile.setOnDialogListener(new BaseBottomDialogFragment.OnDialogListener<Integer>() {
            @Override
            public void onEvent(Integer data) {
                // Option 0 opens the document picker (request 999), option 1 the gallery (request
                // 188); with 4 files attached, either picker allows 5 more.
                if (data == 0) {
                    MultipleFileSelectActivity.startActivityForResult(InputLawCaseInfoFragment3.this, maxFileCount - fileBeans.size(), 999);
                } else if (data == 1) { // 相册
                    // Multi-select gallery with a camera entry, compression at quality 70, and
                    // results returned through onActivityResult with code 188.
                    PictureSelector.create(InputLawCaseInfoFragment3.this)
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
        popSelectServiceFile.showDialog(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick uploads nothing.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        if (requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            List<FileBean> fileList = new ArrayList<>();
            for (LocalMedia localMedia : selectList) {
                String fileUrl;
                // A cropped, uncompressed image uses its crop path, any other uncompressed image
                // uses its real path, and a compressed image uses the compressed path.
                if (localMedia.isCut() && !localMedia.isCompressed()) {
                    // 裁剪过
                    fileUrl = localMedia.getCutPath();
                } else if (!localMedia.isCompressed() && (!localMedia.isCut() || !localMedia.isCompressed())) {
                    // 没有裁剪没有压缩
                    fileUrl = localMedia.getRealPath();
                } else {
                    // 压缩过或者裁剪同时压缩过,以最终压缩过图片为准
                    fileUrl = localMedia.getCompressPath();
                }
                // Holds only the local path; the server name and URL replace it once the upload
                // succeeds.
                FileBean sendFileBean = new FileBean(localMedia.getFileName(), fileUrl);
                fileList.add(sendFileBean);
            }
            uploadFiles(fileList);
        } else if (requestCode == 999) { // 选择文件
            List<FileBean> fileList = (List<FileBean>) data.getSerializableExtra("EXTRA_DATA_PATH");
            // A null or empty selection starts no upload.
            if (fileList != null && fileList.size() > 0) {
                uploadFiles(fileList);
            }
        }
    }

    private void uploadFiles(List<FileBean> serviceFilePathList) {
        // Counters restart for each new batch, so progress reflects only the files in this call.
        unUploadFileCount = serviceFilePathList.size();
        uploadSucceedCount = 0;
        uploadFailCount = 0;

        // Non-cancelable so the user waits for the batch to finish; progress runs from 0 to 100.
        progressDialog = new ProgressDialog(getActivity(),R.style.CustomAlertDialog);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("文件上传");
        progressDialog.setMessage("上传中...");
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.setCancelable(false);
        progressDialog.onStart();
        progressDialog.show();

        for (FileBean filePathBean : serviceFilePathList) {
            File file = new File(filePathBean.getFileUrl());
            // Each file is a separate request, and its outcome arrives through updateFileSuccess
            // or updateFileFail.
            presenter.updateFile(file, fileType);
        }
    }


    @Override
    public void showLoading(String msg) {
        showLoadingDialog(getActivity(), msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void updateFileSuccess(UpdateFile updateFile, String fileName, int position) {
        uploadSucceedCount++;
        // The entry stores the server's file name and URL, plus the position given by the
        // callback.
        FileBean fileBean = new FileBean(updateFile.getFileName(), updateFile.getFileUrl(), position);
        fileBeans.add(fileBean);
        fileAdapter.notifyDataSetChanged();
        fileAdapter.notifyDataSetChanged();
        // Shows or hides the add button after each successful file, so it disappears once the
        // ninth file arrives.
        if (fileBeans.size() < maxFileCount) {
            ivAddFile.setVisibility(View.VISIBLE);
        } else {
            ivAddFile.setVisibility(View.GONE);
        }
        // The dialog closes silently only when every file in the batch succeeded.
        if (uploadSucceedCount == unUploadFileCount) {
            progressDialog.dismiss();
        } else if (uploadSucceedCount + uploadFailCount == unUploadFileCount) {
            progressDialog.dismiss();
            ToastUtils.show("部分文件上传失败，请重新选择");
        } else {
            BigDecimal succeed = new BigDecimal(uploadSucceedCount + uploadFailCount);
            BigDecimal count = new BigDecimal(unUploadFileCount);
            // Done divided by total is cut to two decimals before scaling, e.g. 2 of 3 gives 0.66,
            // so 66.
            int scale = succeed.divide(count, 2, BigDecimal.ROUND_DOWN).multiply(new BigDecimal(100)).intValue();
            progressDialog.setProgress(scale);
        }
    }

    @Override
    public void updateFileFail() {
        uploadFailCount++;
        // Once the last outstanding file fails, the dialog closes and a retry message is shown.
        if ((uploadSucceedCount + uploadFailCount) == unUploadFileCount) {
            tvPost.setEnabled(true);
            progressDialog.dismiss();
            ToastUtils.show("部分文件上传失败，请重试");
        }
        // Uses the same truncated percentage as updateFileSuccess, e.g. 1 of 4 gives 25.
        BigDecimal succeed = new BigDecimal(uploadSucceedCount + uploadFailCount);
        BigDecimal count = new BigDecimal(unUploadFileCount);
        int scale = succeed.divide(count, 2, BigDecimal.ROUND_DOWN).multiply(new BigDecimal(100)).intValue();
        progressDialog.setProgress(scale);
    }

    private void postLawCaseInfo() {
        // The switch is sent as 1 or 0, and the file list holds both loaded and newly uploaded
        // entries.
        LawCaseStageInfo.StageDetail stageDetail = LawCaseStageInfo.StageDetail.newInstance3(stageType, id, lawCaseId, stageLevel, swGather.isChecked() ? 1 : 0, etNote.getText().toString(),
                fileBeans);
        presenter.postLawCaseInfo(stageDetail);
    }

    /**
     * No validation is done, so posting is never blocked here.
     */
    public boolean checkData() {
        return true;
    }

}
