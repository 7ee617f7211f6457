/*
 * Collects a date, an optional result, a note and up to nine attachment files for one stage of a
 * law case, and submits them through InputLawCaseInfoPresenter. initData reads the case id, stage
 * level and edit flag from the arguments, asks the presenter for existing stage data when editing,
 * and picks which of the save, archive and appeal buttons show. Picked files are uploaded one by
 * one, and each is added to fileBeans only when its upload succeeds, while shared counters drive a
 * progress dialog. Each submit button posts only after checkData passes, and sets isClose and
 * isAppeal first.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.luck.picture.lib.config.PictureConfig;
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

public class InputLawCaseInfoFragment9 extends ProgressFragment<InputLawCaseInfoPresenter> implements InputLawCaseInfoContract.IView {

    /**
     * Sent unchanged as the stage type both when loading and when posting stage data.
     */
    private int stageType = 9;//案件阶段
    private int lawCaseId;//案件id
    private int stageLevel;//第几审
    private boolean isEdit;

    /**
     * Stays null for a new stage and is filled from loaded data when editing, then passed back on
     * post so the post refers to that record.
     */
    private Integer id;

    /**
     * -1 means no result chosen; it is posted as null and turns off preselection in the result
     * picker.
     */
    private int resultId = -1;//案件结果id
    /**
     * Null until a date is picked or loaded; checkData blocks submission while it is null.
     */
    private Date selectDate;
    @BindView(R.id.ti_date)
    TextItem tiDate;
    @BindView(R.id.ti_result)
    TextItem tiResult;
    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.iv_add_file)
    ImageView ivAddFile;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;//附件
    private AddServiceFileAdapter fileAdapter;
    @BindView(R.id.tv_pigeonhole)
    TextView tvPigeonhole;//归档
    @BindView(R.id.tv_appeal)
    TextView tvAppeal;//上诉
    @BindView(R.id.tv_save)
    TextView tvSave;//保存

    /**
     * Cap on fileBeans: the add icon is hidden once the list reaches it, and both pickers are
     * limited to the slots that remain.
     */
    private int maxFileCount = 9;//附件上传最大数量
    /**
     * Holds only files already uploaded or loaded when editing; the adapter shows this same list,
     * so each change here is followed by notifyDataSetChanged.
     */
    private List<FileBean> fileBeans = new ArrayList<>();
    /**
     * Passed to each presenter.updateFile call and stored on every FileBean built from a
     * successful upload.
     */
    private int fileType = 10;//附件类型

    /**
     * Both flags are set by the button that triggers the post, just before postLawCaseInfo reads
     * them.
     */
    private int isClose = 0;//是否审结
    private int isAppeal = 0;//是否上诉

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        fileAdapter = new AddServiceFileAdapter(fileBeans);
        recyclerView.setAdapter(fileAdapter);
        // Only taps on a row's delete icon are handled; other child views fall through the switch.
        fileAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FileBean item = (FileBean) fileAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_delete:
                        deleteFile(item);
                        break;
                }
            }
        });
        // Result ids 1 to 5 are fixed here; the picked id is stored in resultId and posted later.
        tiResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<NameValue> data = new ArrayList<>();
                data.add(new NameValue("胜", 1L));
                data.add(new NameValue("败", 2L));
                data.add(new NameValue("部分胜", 3L));
                data.add(new NameValue("部分败", 4L));
                data.add(new NameValue("已调解", 5L));
                showSelectDialog(data);
            }
        });
        tiDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeDialog();
            }
        });
    }

    @Override
    protected void initData() {
        // Without arguments, lawCaseId and stageLevel stay 0 and isEdit stays false, so the screen
        // behaves as a new entry.
        if (getArguments() != null) {
            lawCaseId = getArguments().getInt("lawCaseId", 0);
            stageLevel = getArguments().getInt("stageLevel", 0);
            isEdit = getArguments().getBoolean("isEdit", false);
            if (isEdit) {
                // The loaded data arrives later in getLawCaseStageInfoSucceed.
                presenter.getLawCaseStageInfo(null, lawCaseId, stageLevel, stageType);
            }
        }
        // Edit mode shows only save; stage level 2 offers only archive; any other level offers
        // both appeal and archive.
        if (isEdit) {
            tvSave.setVisibility(View.VISIBLE);
            tvAppeal.setVisibility(View.GONE);
            tvPigeonhole.setVisibility(View.GONE);
        } else if (stageLevel == 2) {
            tvSave.setVisibility(View.GONE);
            tvPigeonhole.setVisibility(View.VISIBLE);
            tvAppeal.setVisibility(View.GONE);
        } else {
            tvSave.setVisibility(View.GONE);
            tvAppeal.setVisibility(View.VISIBLE);
            tvPigeonhole.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Run by every submit button before posting: the date must be set and at least one uploaded
     * file present, while the result and note are optional.
     */
    public boolean checkData() {
        if (selectDate == null) {
            ToastUtils.show("请选择签收判决日期");
            return false;
        }
        if (fileBeans.size() == 0) {
            ToastUtils.show("至少选择上传一个判决书文件");
            return false;
        }
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_input_law_case_info9;
    }

    @Override
    protected InputLawCaseInfoPresenter createPresenter() {
        return new InputLawCaseInfoPresenter(this);
    }

    @Override
    public void getListConfigSucceed(ListConfigKey key, ListConfig listConfig) {

    }

    @Override
    public void postLawCaseInfoSucceed(String editMsg) {
        //操作成功
        ToastUtils.show(editMsg);
        // Closing the host activity ends the flow once the post succeeds.
        getActivity().finish();
    }

    @Override
    public void getLawCaseStageInfoSucceed(LawCaseStageInfo cuaseVisitInfo) {
        //编辑才返回
        if (cuaseVisitInfo != null && cuaseVisitInfo.getStageDetail() != null) {
            id = cuaseVisitInfo.getStageDetail().getId();
            if (!StringUtils.isEmpty(cuaseVisitInfo.getStageDetail().getJudgmentDate())) {
                tiDate.setContent(cuaseVisitInfo.getStageDetail().getJudgmentDate());
                // The loaded string is shown as it is, while selectDate is parsed with seconds so
                // the picker and the post can start from it.
                selectDate = TimeUtil.stringToDate(cuaseVisitInfo.getStageDetail().getJudgmentDate(), "yyyy-MM-dd HH:mm:ss");
            }
            if (cuaseVisitInfo.getStageDetail().getCaseFileList() != null && cuaseVisitInfo.getStageDetail().getCaseFileList().size() > 0) {
                // Loaded files are appended to whatever the list already holds and count toward
                // the nine-file cap.
                fileBeans.addAll(cuaseVisitInfo.getStageDetail().getCaseFileList());
                fileAdapter.notifyDataSetChanged();
                if (fileBeans.size() < maxFileCount) {
                    ivAddFile.setVisibility(View.VISIBLE);
                } else {
                    ivAddFile.setVisibility(View.GONE);
                }
            }
            tiResult.setContent(StringUtils.isEmpty(cuaseVisitInfo.getStageDetail().getResultTypeDesc()) ? "" : cuaseVisitInfo.getStageDetail().getResultTypeDesc());
            // A missing result type falls back to the -1 sentinel, meaning none chosen.
            resultId = cuaseVisitInfo.getStageDetail().getResultType() == null ? -1 : cuaseVisitInfo.getStageDetail().getResultType();
            etNote.setText(StringUtils.isEmpty(cuaseVisitInfo.getStageDetail().getRemark()) ? "" : cuaseVisitInfo.getStageDetail().getRemark());
        }
    }


    private void showSelectDialog(List<NameValue> list) {
        //隐藏键盘
        KeyboardUtils.hideSoftInput(getActivity());
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) list);
        bundle.putBoolean("isSingle", true);
        // Passing the current id opens the picker with that result already selected.
        if (resultId != -1) {
            List<Long> ids = new ArrayList<>();
            ids.add(Long.valueOf(resultId));
            bundle.putSerializable("ids", (Serializable) ids);
        }
        PopTextSelection popPhoto = BaseBottomDialogFragment.newInstance(PopTextSelection.class, bundle);
        popPhoto.setOnDialogListener4(new BaseBottomDialogFragment.OnDialogListener4<SelectEntity>() {
            @Override
            public void onEvent(List<SelectEntity> list) {
                // The picker runs in single-selection mode, so only the first entry is read; its
                // long id is narrowed to int, which holds for ids 1 to 5.
                resultId = (int) list.get(0).getmId();
                tiResult.setContent(list.get(0).getmText());
            }
        });
        popPhoto.showDialog(getActivity());
    }

    private void showTimeDialog() {
        //隐藏键盘
        KeyboardUtils.hideSoftInput(getActivity());
        //时间选择器
        Calendar startDate = Calendar.getInstance();
        startDate.set(1970, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 1, 1);

        // The picker starts on today at midnight, or on the previously chosen date when one
        // exists.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(Calendar.HOUR_OF_DAY, 0);
        selectedDate.set(Calendar.MINUTE, 0);
        selectedDate.set(Calendar.SECOND, 0);
        if (selectDate != null) {
            selectedDate.setTime(selectDate);
        }
        TimePickerBuilder pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The full Date is kept for posting, while the item shows only the day part.
                selectDate = date;
                tiDate.setContent(TimeUtil.dateToString(date, "yyyy-MM-dd"));
            }
        });
        //自定义确短期栏 以及 按钮颜色
        pvTime.setTitleText("签收判决日期");
        pvTime.setCancelColor(getResources().getColor(R.color.color_999999));
        pvTime.setSubmitColor(getResources().getColor(R.color.color_fd7b0b));
        pvTime.setSubCalSize(14);//确定 取消按钮大小
        pvTime.setTitleBgColor(0xFFFFFFFF);//标题背景颜色
        pvTime.setTitleSize(15);//标题文字大小
        pvTime.setRangDate(startDate, endDate);//显示范围
        pvTime.setDate(selectedDate);//默认选中项
        //自定义内容 以及颜色
        pvTime.setContentTextSize(17);
        pvTime.setTitleColor(Color.parseColor("#4a4a4a"));
        // Only the year, month and day columns are shown.
        pvTime.setType(new boolean[]{true, true, true, false, false, false});
        TimePickerView timePickerView = pvTime.build();
        timePickerView.show();
    }

    @OnClick({R.id.iv_add_file, R.id.tv_pigeonhole, R.id.tv_save, R.id.tv_appeal})
    public void onClick(View view) {
        // Archive posts isClose 1 and isAppeal 0, appeal posts 0 and 1, save posts 0 and 0; when
        // checkData fails, the flags stay unchanged and nothing is posted.
        switch (view.getId()) {
            case R.id.iv_add_file:
                showSelectFileDialog();
                break;
            case R.id.tv_pigeonhole:
                if (checkData()) {
                    isClose = 1;
                    isAppeal = 0;
                    postLawCaseInfo();
                }
                break;
            case R.id.tv_appeal:
                if (checkData()) {
                    isClose = 0;
                    isAppeal = 1;
                    postLawCaseInfo();
                }
                break;
            case R.id.tv_save:
                if (checkData()) {
                    isClose = 0;
                    isAppeal = 0;
                    postLawCaseInfo();
                }
                break;
        }
    }

    private void showSelectFileDialog() {
        //隐藏键盘
        KeyboardUtils.hideSoftInput(getActivity());
        PopSelectUploadFileType selectPhoto = BaseBottomDialogFragment.newInstance(PopSelectUploadFileType.class, null);
        selectPhoto.setOnDialogListener(new BaseBottomDialogFragment.OnDialogListener<Integer>() {
            @Override
            public void onEvent(Integer integer) {
                if (integer == 0) {//选择文件
                    // Request code 999 is matched in onActivityResult; the limit is the remaining
                    // capacity, e.g. 9 - 4 existing files = 5.
                    MultipleFileSelectActivity.startActivityForResult(InputLawCaseInfoFragment9.this, maxFileCount - fileBeans.size(), 999);
                } else if (integer == 1) {//选择照片
                    // The gallery uses the same remaining-capacity limit and returns under
                    // PictureConfig.CHOOSE_REQUEST.
                    PictureSelector.create(InputLawCaseInfoFragment9.this)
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
                            .imageSpanCount(3)// 每行显示个数
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
            }
        });
        selectPhoto.showDialog(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns here and leaves the list unchanged.
        if (Activity.RESULT_OK != resultCode)
            return;
        //图片结果
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
            // This local list shadows the field and only feeds uploadFiles; files reach the field
            // one at a time in updateFileSuccess.
            List<FileBean> fileBeans = new ArrayList<>();
            for (LocalMedia localMedia : localMedias) {
                String filePath = "";
                // A cropped but uncompressed image uses the crop output, any compressed image uses
                // the compressed file, and anything else uses the original path.
                if (localMedia.isCut() && !localMedia.isCompressed()) {
                    // 裁剪过
                    filePath = localMedia.getCutPath();
                } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    filePath = localMedia.getCompressPath();
                } else {
                    // 原图
                    filePath = localMedia.getRealPath();
                }
                fileBeans.add(new FileBean(localMedia.getFileName(), filePath));
            }
            uploadFiles(fileBeans);
        } else if (requestCode == 999) {//文件结果
            List<FileBean> fileBeans = (List<FileBean>) data.getSerializableExtra("EXTRA_DATA_PATH");
            // A null or empty result starts no upload.
            if (fileBeans != null && fileBeans.size() > 0) {
                uploadFiles(fileBeans);
            }
        }
    }

    //删除文件
    private void deleteFile(FileBean file) {
        // Removes by equality; once a slot is free, the add icon shows again below the cap.
        fileBeans.remove(file);
        fileAdapter.notifyDataSetChanged();
        if (fileBeans.size() < maxFileCount) {
            ivAddFile.setVisibility(View.VISIBLE);
        } else {
            ivAddFile.setVisibility(View.GONE);
        }
    }

    /**
     * Shared between uploadFiles, which resets them for each batch, and the two upload callbacks,
     * which advance them.
     */
    private int uploadSucceedCount;//文件上传成功数量
    private int uploadFailCount;//文件上传失败数量
    private int unUploadFileCount;//上传文件总数量
    private ProgressDialog progressDialog;

    private void uploadFiles(List<FileBean> fileBeans) {
        unUploadFileCount = fileBeans.size();
        uploadSucceedCount = 0;
        uploadFailCount = 0;
        progressDialog = new ProgressDialog(getActivity(), R.style.CustomAlertDialog);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("文件上传");
        progressDialog.setMessage("上传中...");
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        // Not cancelable, so the dialog stays open until a callback dismisses it after every file
        // has reported.
        progressDialog.setCancelable(false);
        progressDialog.onStart();
        progressDialog.show();
        // One upload request per file; each result comes back through updateFileSuccess or
        // updateFileFail.
        for (FileBean fileBean : fileBeans) {
            File f = new File(fileBean.getFileUrl());
            presenter.updateFile(f, fileType);
        }
    }

    @Override
    public void updateFileSuccess(UpdateFile updateFile, String msg, int fileType) {
        uploadSucceedCount++;
        // The stored name and URL come from the upload response, not from the locally picked path.
        fileBeans.add(new FileBean(updateFile.getFileName(), updateFile.getFileUrl(), fileType));
        fileAdapter.notifyDataSetChanged();
        if (fileBeans.size() < maxFileCount) {
            ivAddFile.setVisibility(View.VISIBLE);
        } else {
            ivAddFile.setVisibility(View.GONE);
        }
        // With 3 files: after one success, progress is 1/3 = 0.33 (rounded down) × 100 = 33, and
        // after two it is 66. The third result dismisses the dialog, with a warning toast if any
        // upload failed.
        if (uploadSucceedCount == unUploadFileCount) {
            progressDialog.dismiss();
        } else if (uploadSucceedCount + uploadFailCount == unUploadFileCount) {
            //用户提示部分文件上传失败
            progressDialog.dismiss();
            ToastUtils.show("部分文件上传失败，请重新选择");
        } else {
            BigDecimal b = new BigDecimal(uploadSucceedCount + uploadFailCount);//上传成功和失败的总量
            BigDecimal b1 = new BigDecimal(unUploadFileCount);//上传文件总量
            //参考值保留位数（除不尽结果保留位数）
            int scale = 2;
            //BigDecimal.ROUND_DOWN表示直接舍去
            BigDecimal result = b.divide(b1, scale, BigDecimal.ROUND_DOWN).multiply(new BigDecimal(100));
            int percent = result.intValue();
            progressDialog.setProgress(percent);
        }
    }

    @Override
    public void updateFileFail() {
        uploadFailCount++;
        // Adding failures to successes lets the dialog close once every file has reported,
        // whichever callback comes last.
        if (uploadSucceedCount + uploadFailCount == unUploadFileCount) {//用户提示部分文件上传失败
            progressDialog.dismiss();
            ToastUtils.show("部分文件上传失败，请重试");
        }
        BigDecimal b = new BigDecimal(uploadSucceedCount + uploadFailCount);//上传成功和失败的总量
        BigDecimal b1 = new BigDecimal(unUploadFileCount);//上传文件总量
        //参考值保留位数（除不尽结果保留位数）
        int scale = 2;
        //BigDecimal.ROUND_DOWN表示直接舍去
        BigDecimal result = b.divide(b1, scale, BigDecimal.ROUND_DOWN).multiply(new BigDecimal(100));
        int percent = result.intValue();
        progressDialog.setProgress(percent);
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(getActivity(), msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    private void postLawCaseInfo() {
        // Seconds are always written as 00, a -1 resultId is sent as null, and fileBeans is passed
        // as the full attachment list.
        presenter.postLawCaseInfo(LawCaseStageInfo.StageDetail.newInstance9(stageType, id, lawCaseId, stageLevel, TimeUtil.dateToString(selectDate, "yyyy-MM-dd HH:mm:00"),
                resultId == -1 ? null : resultId, isClose, isAppeal, fileBeans, etNote.getText().toString()));
    }
}
