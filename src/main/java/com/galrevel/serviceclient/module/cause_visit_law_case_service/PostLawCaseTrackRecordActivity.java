/*
 * Lets the user write a track record for a law case, attach up to nine files and post both
 * together. start passes the case id, which initData reads back. The add icon opens a bottom
 * dialog that launches either a file picker (request 999) or an image gallery (request 188), and
 * onActivityResult turns the chosen items into a batch for uploadFiles. uploadFiles asks the
 * presenter to upload each file, and the presenter reports each outcome through updateFileSuccess
 * or updateFileFail. These callbacks share the three batch counters, add uploaded files to
 * fileBeans and close the progress dialog once every file is counted. Posting checks the text,
 * sends the record built from the id, files and text, and closes the screen on success.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.AddServiceFileAdapter;
import com.galrevel.serviceclient.base.BaseBottomDialogFragment;
import com.galrevel.serviceclient.base.ProgressActivity;
import com.galrevel.serviceclient.entity.FileBean;
import com.galrevel.serviceclient.model.LawCaseStageInfo;
import com.galrevel.serviceclient.model.UpdateFile;
import com.galrevel.serviceclient.module.common.file.MultipleFileSelectActivity;
import com.galrevel.serviceclient.utils.GlideEngine;
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.view.pop.PopSelectUploadFileType;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PostLawCaseTrackRecordActivity extends ProgressActivity<PostLawCaseTrackRecordPresenter> implements PostLawCaseTrackRecordContract.IView {


    /**
     * Read from the intent in initData; it stays 0 when the extra is missing.
     */
    private int lawCaseId;
    @BindView(R.id.et_record)
    EditText etRecord;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private AddServiceFileAdapter fileAdapter;
    /**
     * Holds the files already uploaded, with the name and URL returned by the server. The adapter
     * is built on this list, and the record is built from it on post, so each change is followed
     * by notifyDataSetChanged.
     */
    private List<FileBean> fileBeans = new ArrayList<>();

    /**
     * 最多选择9个文件
     */
    private int maxFileCount = 9;
    /**
     * Shown while fewer than maxFileCount files are attached and hidden at the cap, by both
     * deleteFile and updateFileSuccess.
     */
    @BindView(R.id.iv_add_file)
    ImageView ivAddFile;
    @BindView(R.id.tv_post)
    TextView tvPost;

    /**
     * 总文件数
     */
    private int unUploadFileCount;

    /**
     * 上传成功数
     */
    private int uploadSucceedCount;

    /**
     * 上传失败数
     */
    private int uploadFailCount;

    /**
     * 上传文件进度条
     */
    private ProgressDialog progressDialog;

    /**
     * The extra key "lawCaseId" must match the one read in initData.
     */
    public static void start(Context context, int lawCaseId) {
        Intent intent = new Intent(context, PostLawCaseTrackRecordActivity.class);
        intent.putExtra("lawCaseId", lawCaseId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        fileAdapter = new AddServiceFileAdapter(fileBeans);
        recyclerView.setAdapter(fileAdapter);
        // Only the delete icon inside a row is handled; clicks on other child views are ignored.
        fileAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FileBean fileBean = fileAdapter.getItem(position);
                if (view.getId() == R.id.iv_delete) {
                    deleteFile(fileBean);
                }
            }
        });
    }

    @Override
    protected void initData() {
        lawCaseId = getIntent().getIntExtra("lawCaseId", 0);

    }

    @Override
    protected PostLawCaseTrackRecordPresenter createPresenter() {
        return new PostLawCaseTrackRecordPresenter(this);
    }

    @Override
    protected String setToolbarTitle() {
        return "跟踪记录";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_post_law_case_track_record;
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(this, msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * 校验数据
     */
    private boolean checkData() {
        // Only the text is required; a record may be posted with no files.
        if (StringUtils.isEmpty(etRecord.getText().toString())) {
            ToastUtils.show("请填写跟踪记录");
            return false;
        }

        return true;
    }

    @OnClick({R.id.iv_add_file, R.id.tv_post})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_file:
                showSelectFileDialog();
                break;
            case R.id.tv_post:
                if (checkData()) {
                    // fileBeans holds only the uploads that have succeeded, so failed files are
                    // simply left out of the record.
                    presenter.postRecord(LawCaseStageInfo.StageDetail.newInstanceTrackRecord(lawCaseId, fileBeans, etRecord.getText().toString()));
                }
                break;
        }
    }

    private void showSelectFileDialog() {
        // Hides the keyboard first so it does not cover the bottom dialog.
        KeyboardUtils.hideSoftInput(this);
        PopSelectUploadFileType popSelectUploadFileType = BaseBottomDialogFragment.newInstance(PopSelectUploadFileType.class, null);

        popSelectUploadFileType.setOnDialogListener(new BaseBottomDialogFragment.OnDialogListener<Integer>() {
            @Override
            public void onEvent(Integer data) {

                // 0 opens the file picker and 1 opens the gallery. Both are capped at the room
                // left, for example 9 - 4 = 5 when four files are attached. The request codes 999
                // and 188 must match onActivityResult.
                if (data == 0) {
                    MultipleFileSelectActivity.startActivityForResult(PostLawCaseTrackRecordActivity.this, maxFileCount - fileBeans.size(), 999);
                } else if (data == 1) {
                    PictureSelector.create(PostLawCaseTrackRecordActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(PictureConfig.MULTIPLE)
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
        popSelectUploadFileType.showDialog(this);
    }

    /**
     * 删除文件
     */
    private void deleteFile(FileBean fileBean) {
        // Removes the entry the adapter gave for the clicked row.
        fileBeans.remove(fileBean);
        fileAdapter.notifyDataSetChanged();
        if (fileBeans.size() < maxFileCount) {
            ivAddFile.setVisibility(View.VISIBLE);
        } else {
            ivAddFile.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns here and changes nothing.
        if (RESULT_OK != resultCode) {
            return;
        }

        if (requestCode == 188) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);

            List<FileBean> filePathList = new ArrayList<>();
            for (LocalMedia localMedia : list) {
                String fileUrl;
                // Picks the path to upload: a cropped but uncompressed image uses the crop path,
                // any compressed image uses the compressed path, and anything else uses the
                // original path.
                if (localMedia.isCut() && !localMedia.isCompressed()) {
                    fileUrl = localMedia.getCutPath();
                } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                    fileUrl = localMedia.getCompressPath();
                } else {
                    fileUrl = localMedia.getRealPath();
                }
                // The local file name is used only to build the batch; the entry stored for
                // posting takes its name from the upload result.
                FileBean fileBean = new FileBean(localMedia.getFileName(), fileUrl);
                filePathList.add(fileBean);
            }

            uploadFiles(filePathList);
        } else if (requestCode == 999) {
            // The file picker returns its selection under "EXTRA_DATA_PATH". A null or empty list
            // starts no batch and shows no dialog.
            List<FileBean> pathList = (List<FileBean>) data.getSerializableExtra("EXTRA_DATA_PATH");
            if (pathList != null && pathList.size() > 0) {
                uploadFiles(pathList);
            }
        }
    }

    /**
     * 上传文件
     */
    private void uploadFiles(List<FileBean> filePathList) {
        // The counters are reset for each batch so that results from an earlier batch are not
        // mixed into this one.
        unUploadFileCount = filePathList.size();
        uploadSucceedCount = 0;
        uploadFailCount = 0;
        progressDialog = new ProgressDialog(PostLawCaseTrackRecordActivity.this, R.style.CustomAlertDialog);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("文件上传");
        progressDialog.setMessage("上传中...");
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        // The dialog cannot be cancelled, so the user waits until every file in the batch reports
        // back.
        progressDialog.setCancelable(false);
        progressDialog.onStart();
        progressDialog.show();

        // Each file starts its own upload through the presenter, and results come back through the
        // view callbacks one file at a time.
        for (FileBean fileBean : filePathList) {
            String path = fileBean.getFileUrl();
            final File file = new File(path);
            presenter.updateFile(file);
        }
    }

    @Override
    public void updateFileSuccess(UpdateFile data) {
        // Each successful upload is added to the attached files at once, before the rest of the
        // batch has finished.
        uploadSucceedCount++;
        FileBean fileBean = new FileBean(data.getFileName(), data.getFileUrl());
        fileBeans.add(fileBean);
        fileAdapter.notifyDataSetChanged();
        if (fileBeans.size() < maxFileCount) {
            ivAddFile.setVisibility(View.VISIBLE);
        } else {
            ivAddFile.setVisibility(View.GONE);
        }
        // Every file in the batch succeeded.
        if (uploadSucceedCount == unUploadFileCount) {
            tvPost.setEnabled(true);
            progressDialog.dismiss();
        } else if (uploadSucceedCount + uploadFailCount == unUploadFileCount) {
            tvPost.setEnabled(true);
            progressDialog.dismiss();
            ToastUtils.show("部分文件上传失败，请重新选择");
        } else {
            // Progress counts finished files, whether they succeeded or failed. Example: 1 of 3
            // gives 0.33 (rounded down to two places), times 100 = 33.
            int progress = new BigDecimal(uploadSucceedCount + uploadFailCount).divide(new BigDecimal(unUploadFileCount), 2, BigDecimal.ROUND_DOWN).multiply(new BigDecimal(100)).intValue();
            progressDialog.setProgress(progress);
        }
    }

    @Override
    public void updateFileFail() {
        uploadFailCount++;
        // Once this failure completes the batch, the dialog is closed and the user is told some
        // files failed.
        if (uploadSucceedCount + uploadFailCount == unUploadFileCount) {
            tvPost.setEnabled(true);
            progressDialog.dismiss();
            ToastUtils.show("部分文件上传失败，请重试");
        }
        // Uses the same formula as the success path. Example: 2 of 3 gives 0.66, so progress is
        // 66.
        int progress = new BigDecimal(uploadSucceedCount + uploadFailCount).divide(new BigDecimal(unUploadFileCount), 2, BigDecimal.ROUND_DOWN).multiply(new BigDecimal(100)).intValue();
        progressDialog.setProgress(progress);
    }

    @Override
    public void postRecordSuccess(String msg) {
        // Shows the message returned by the server, then closes the screen.
        ToastUtils.show(msg);
        finish();
    }
}
