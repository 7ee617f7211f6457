/*
 * Collects a court hearing's open time, court, judge name and judge phone, plus up to nine
 * uploaded attachments, for a law case stage of type 7, and posts them through
 * InputLawCaseInfoPresenter. When the arguments set "isEdit", initData asks the presenter for the
 * existing stage, and getLawCaseStageInfoSucceed fills the fields and the file list and keeps the
 * record id for the post. Attachments are chosen from a bottom dialog (file picker or image
 * gallery) and come back in onActivityResult. Each one is then uploaded separately through
 * presenter.updateFile. The updateFileSuccess and updateFileFail callbacks add results to
 * fileBeans and move a shared progress dialog. fileBeans feeds the adapter, decides whether the
 * add icon shows, and is sent with the post.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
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

public class InputLawCaseInfoFragment7 extends ProgressFragment<InputLawCaseInfoPresenter> implements InputLawCaseInfoContract.IView {
    @BindView(R.id.ti_date)
    TextItem tiDate;
    @BindView(R.id.et_court)
    EditTextItem etCourt;
    @BindView(R.id.et_judge_name)
    EditTextItem etJudgeName;
    @BindView(R.id.et_judge_phone)
    EditTextItem etJudgePhone;
    @BindView(R.id.iv_add_file)
    ImageView ivAddFile;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_post)
    TextView tvPost;
    private AddServiceFileAdapter fileAdapter;

    /**
     * Stays null unless existing stage info is loaded, so a new stage is posted with a null id.
     */
    private Integer id;
    private int lawCaseId;
    private int stageLevel;
    /**
     * Fixed at 7 and passed to both the stage fetch and the post.
     */
    private int stageType = 7;
    /**
     * Attachment cap: the add icon is hidden once the list reaches it, and both pickers are
     * limited to the remaining slots.
     */
    private int maxFileCount = 9;
    /**
     * Passed along with every presenter.updateFile call made by uploadFiles.
     */
    private int fileType = 9;
    private boolean isEdit;
    /**
     * The adapter wraps this same list instance, so every change must be followed by
     * notifyDataSetChanged; the whole list is also what postLawCaseInfo sends.
     */
    private List<FileBean> fileBeans = new ArrayList<>();
    /**
     * Null until a time is picked or loaded; it seeds the picker's default and is formatted for
     * the post.
     */
    private Date selectDate;


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_input_law_case_info7;
    }


    @Override
    protected void initView() {
        // 文件列表
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        fileAdapter = new AddServiceFileAdapter(fileBeans);
        recyclerView.setAdapter(fileAdapter);
        fileAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FileBean item = fileAdapter.getItem(position);
                // Only the row's delete icon reacts; clicks on other child views are ignored.
                if (view.getId() == R.id.iv_delete) {
                    deleteFile(item);
                }
            }
        });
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
        // Without arguments, lawCaseId and stageLevel stay 0 and no existing data is fetched.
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
        // Posting is blocked with a toast while no attachment is present; the text fields and the
        // time may be left empty.
        if (fileBeans.size() == 0) {
            ToastUtils.show("至少选择上传一个传票文件");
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
        // A successful post closes the hosting activity instead of resetting the form.
        getActivity().finish();
    }

    @Override
    public void getListConfigSucceed(ListConfigKey key, ListConfig obj) {
    }

    @Override
    public void getLawCaseStageInfoSucceed(LawCaseStageInfo obj) {
        if (obj != null && obj.getStageDetail() != null) {
            // Kept so postLawCaseInfo sends the existing record's id back with the edit.
            id = obj.getStageDetail().getId();
            if (!StringUtils.isEmpty(obj.getStageDetail().getCourtOpenTime())) {
                tiDate.setContent(obj.getStageDetail().getCourtOpenTime());
                // The loaded string is shown unchanged, and it is parsed with seconds so later
                // picks and posts start from the same moment.
                selectDate = TimeUtil.stringToDate(obj.getStageDetail().getCourtOpenTime(), "yyyy-MM-dd HH:mm:ss");
            }

            // Null or empty values become "", so each field is set explicitly.
            etCourt.setContent(StringUtils.isEmpty(obj.getStageDetail().getCourtName()) ? "" : obj.getStageDetail().getCourtName());
            etJudgeName.setContent(StringUtils.isEmpty(obj.getStageDetail().getJudgeName()) ? "" : obj.getStageDetail().getJudgeName());
            etJudgePhone.setContent(StringUtils.isEmpty(obj.getStageDetail().getJudgePhone()) ? "" : obj.getStageDetail().getJudgePhone());

            if (obj.getStageDetail().getCaseFileList() != null && obj.getStageDetail().getCaseFileList().size() > 0) {
                // addAll appends to any files already in the list, so the add icon's visibility is
                // checked again afterward.
                fileBeans.addAll(obj.getStageDetail().getCaseFileList());
                fileAdapter.notifyDataSetChanged();
                // For example, 9 loaded files hide the add icon and 8 keep it visible.
                if (fileBeans.size() < maxFileCount) {
                    ivAddFile.setVisibility(View.VISIBLE);
                } else {
                    ivAddFile.setVisibility(View.GONE);
                }
            }
        }
    }


    private void showTimeDialog() {
        // Hides the soft keyboard so it does not cover the picker.
        KeyboardUtils.hideSoftInput(getActivity());
        Calendar start = Calendar.getInstance();
        start.set(1970, 1, 1);
        Calendar end = Calendar.getInstance();
        end.set(2100, 1, 1);

        Calendar defaultDate = Calendar.getInstance();
        // The picker opens on the current time unless a time was already chosen or loaded.
        if (selectDate != null) {
            defaultDate.setTime(selectDate);
        }

        TimePickerBuilder pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                selectDate = date;
                // The display drops seconds, while the posted value adds ":00".
                tiDate.setContent(TimeUtil.dateToString(date, "yyyy-MM-dd HH:mm"));
            }
        });
        // The picker shows year, month, day, hour and minute columns but no seconds column, and it
        // is limited to the start and end calendars set above.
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

    @OnClick({R.id.iv_add_file, R.id.tv_post})
    public void onClick(View view) {
        // Both ids reach this method through the annotation-based click binding.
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
        KeyboardUtils.hideSoftInput(getActivity());
        PopSelectUploadFileType dialogFragment = BaseBottomDialogFragment.newInstance(PopSelectUploadFileType.class, null);
        dialogFragment.setOnDialogListener(new BaseBottomDialogFragment.OnDialogListener<Integer>() {
            @Override
            public void onEvent(Integer integer) {
                // 0 opens the multi-file picker and 1 opens the image gallery with camera and
                // compression. Both are started from this fragment, so their results return to its
                // onActivityResult.
                if (integer == 0) {
                    // 选择文件
                    int selectFileCount = maxFileCount - fileBeans.size();
                    // Must equal the request code checked in onActivityResult.
                    int requestCode = 999;
                    MultipleFileSelectActivity.startActivityForResult(InputLawCaseInfoFragment7.this, selectFileCount, requestCode);
                } else if (integer == 1) {
                    // 选择图片
                    PictureSelector.create(InputLawCaseInfoFragment7.this)
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(PictureConfig.MULTIPLE)
                            .isCamera(true)
                            .compress(true)
                            .previewImage(true)
                            .maxSelectNum(maxFileCount - fileBeans.size())
                            .enableCrop(false)// 是否裁剪
                            .isZoomAnim(true)// 图片列表点击 缩放效果
                            .compressQuality(70)// 图片压缩后输出质量 0~ 100
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .imageSpanCount(3)
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
            }
        });
        dialogFragment.showDialog(getActivity());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled pick leaves the list untouched.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // 如果裁剪并压缩了，以压缩路径为准
                    List<FileBean> list = new ArrayList<>();
                    for (LocalMedia media : selectList) {
                        String mPath;
                        // Picks the path to upload: the cropped path when cropped but not
                        // compressed, the compressed path whenever compression happened, otherwise
                        // the original file's real path.
                        if (media.isCut() && !media.isCompressed()) {
                            // 裁剪过
                            mPath = media.getCutPath();
                        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                            // 压缩过,或者裁剪同时压缩过,以压缩过的为准
                            mPath = media.getCompressPath();
                        } else {// 原图
                            mPath = media.getRealPath();
                        }
                        // At this point FileBean holds a local path, which uploadFiles opens as a
                        // File.
                        list.add(new FileBean(media.getFileName(), mPath));
                    }
                    // 开始上传文件
                    uploadFiles(list);

                } else if (requestCode == 999) {
                    // 文件选择结果回调
                    List<FileBean> list = (List<FileBean>) data.getSerializableExtra("EXTRA_DATA_PATH");
                    // A missing or empty selection starts no upload and shows no dialog.
                    if (list != null && list.size() > 0) {
                        // 开始上传文件
                        uploadFiles(list);
                    }
                }
                break;
        }
    }

    private void deleteFile(FileBean bean) {
        // List.remove drops the first entry equal to the tapped item, then the adapter and the add
        // icon are refreshed.
        fileBeans.remove(bean);
        fileAdapter.notifyDataSetChanged();
        if (fileBeans.size() < maxFileCount) {
            ivAddFile.setVisibility(View.VISIBLE);
        } else {
            ivAddFile.setVisibility(View.GONE);
        }
    }

    private ProgressDialog progressDialog;
    /**
     * These three counters are reset by each uploadFiles call and compared in the upload callbacks
     * to tell when the batch has finished.
     */
    private int unUploadFileCount;// 待上传文件总数
    private int uploadSucceedCount;// 上传成功文件个数
    private int uploadFailCount;// 上传失败文件个数

    private void uploadFiles(List<FileBean> list) {
        // Resetting here means a new batch forgets any earlier batch's results.
        unUploadFileCount = list.size();
        uploadSucceedCount = 0;
        uploadFailCount = 0;
        // 自定义style
        progressDialog = new ProgressDialog(getActivity(), R.style.CustomAlertDialog);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("文件上传");
        progressDialog.setMessage("上传中...");
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.setCancelable(false);
        progressDialog.onStart();
        progressDialog.show();
        for (FileBean bean : list) {
            File updateFile = new File(bean.getFileUrl());
            // Each file is a separate upload; its result arrives later in updateFileSuccess or
            // updateFileFail, not here.
            presenter.updateFile(updateFile, fileType);
        }
    }

    @Override
    public void updateFileSuccess(UpdateFile obj, String seq, int fileType) {
        uploadSucceedCount++;
        // 添加到列表显示
        fileBeans.add(new FileBean(obj.getFileName(), obj.getFileUrl(), fileType));
        fileAdapter.notifyDataSetChanged();
        if (fileBeans.size() < maxFileCount) {
            ivAddFile.setVisibility(View.VISIBLE);
        } else {
            ivAddFile.setVisibility(View.GONE);
        }

        // When every file succeeded the dialog closes with no message.
        if (uploadSucceedCount == unUploadFileCount) {
            progressDialog.dismiss();
        } else if (uploadSucceedCount + uploadFailCount == unUploadFileCount) {
            progressDialog.dismiss();
            ToastUtils.show("部分文件上传失败，请重新选择");
        } else {
            // Finished fraction truncated to two decimals then scaled: 1 of 3 done gives 0.33, so
            // the progress is 33.
            int progress = new BigDecimal(uploadSucceedCount + uploadFailCount).divide(new BigDecimal(unUploadFileCount), 2, BigDecimal.ROUND_DOWN).multiply(new BigDecimal(100)).intValue();
            progressDialog.setProgress(progress);
        }
    }

    @Override
    public void updateFileFail() {
        uploadFailCount++;
        // The batch counts as finished once successes plus failures reach the total.
        if (uploadSucceedCount + uploadFailCount == unUploadFileCount) {
            tvPost.setEnabled(true);
            progressDialog.dismiss();
            ToastUtils.show("部分文件上传失败，请重试");
        }
        // For example, 2 of 4 finished gives 0.50, so the progress is 50.
        int progress = new BigDecimal(uploadSucceedCount + uploadFailCount).divide(new BigDecimal(unUploadFileCount), 2, BigDecimal.ROUND_DOWN).multiply(new BigDecimal(100)).intValue();
        progressDialog.setProgress(progress);
    }

    private void postLawCaseInfo() {
        // id and the time may be null here; a picked 14:30 is sent as "yyyy-MM-dd 14:30:00".
        presenter.postLawCaseInfo(LawCaseStageInfo.StageDetail.newInstance7(stageType, id, lawCaseId, stageLevel, selectDate == null ? null : TimeUtil.dateToString(selectDate, "yyyy-MM-dd HH:mm:00"), etCourt.getContent(), etJudgeName.getContent(), etJudgePhone.getContent(), fileBeans));
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(getActivity(), msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
