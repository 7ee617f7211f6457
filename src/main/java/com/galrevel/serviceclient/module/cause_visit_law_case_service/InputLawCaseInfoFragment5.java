/*
 * Collects one stage of a law case: a case number, a payment deadline picked from a date dialog,
 * and two separate file sets, which it then submits through the presenter. Each file set has its
 * own add button, RecyclerView, adapter and backing list: fileBeans holds type 6 and fileBeans2
 * holds type 7, and each list is capped at maxFileCount. Picked images or documents come back in
 * onActivityResult and are uploaded with one presenter call per file. A file joins the matching
 * list only when the presenter reports success through updateFileSuccess. In edit mode, initData
 * fetches the existing stage, and getLawCaseStageInfoSucceed refills the form and keeps the stage
 * id, which postLawCaseInfo sends back.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The presenter reports back through the IView methods here: stage loaded, file uploaded or
 * failed, post succeeded, and loading shown or hidden.
 */
public class InputLawCaseInfoFragment5 extends ProgressFragment<InputLawCaseInfoPresenter> implements InputLawCaseInfoContract.IView {

    @BindView(R.id.et_case_NO)
    EditTextItem etCaseNO;
    @BindView(R.id.iv_add_file)
    ImageView ivAddFile;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ti_date)
    TextItem tiDate;
    @BindView(R.id.iv_add_file2)
    ImageView ivAddFile2;
    @BindView(R.id.recycler_view2)
    RecyclerView recyclerView2;
    @BindView(R.id.tv_post)
    TextView tvPost;
    /**
     * uploadFiles resets these three counters for each batch. The upload callbacks treat a batch
     * as finished once uploadSucceedCount plus uploadFailCount equals unUploadFileCount, so the
     * counters describe only the most recent batch.
     */
    private int uploadSucceedCount;  //上传成功的文件的数量
    private int uploadFailCount;   //上传失败的文件的数量
    private ProgressDialog progressDialog;   //进度条对话框
    private int unUploadFileCount;  //要上传的文件的数量
    /**
     * Each request code pairs a picker with a file list: GET_LOCAL_FILE and CHOOSE_REQUEST feed
     * fileType1 and fileBeans, the "2" codes feed fileType2 and fileBeans2. onActivityResult
     * routes on these codes.
     */
    private final int GET_LOCAL_FILE = 998;
    private final int GET_LOCAL_FILE2= 999;
    public final int CHOOSE_REQUEST=188;
    public final int CHOOSE_REQUEST2=189;
    private int lawCaseId;
    private int stageLevel;
    private boolean isEdit;

    private Date selectDate;

    private AddServiceFileAdapter fileAdapter, fileAdapter2;
    /**
     * Stays null unless the edit-mode fetch returns a stage detail. postLawCaseInfo passes it
     * as-is to newInstance5.
     */
    private Integer id;  //当前阶段的id

    /**
     * Both the stage fetch and the post send stageType. fileType1 and fileType2 tag each upload
     * and sort the fetched files into the two lists.
     */
    private int stageType = 5;
    private int maxFileCount = 9;   // 最大上传文件数
    private int fileType1 = 6;
    private int fileType2 = 7;

    /**
     * The adapters are constructed with these lists. Every add or remove here is followed by
     * notifyDataSetChanged on the matching adapter.
     */
    private List<FileBean> fileBeans = new ArrayList<>();
    private List<FileBean> fileBeans2 = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_input_law_case_info5;
    }

    @Override
    protected void initView() {
        // First list: tapping an item's iv_delete child removes that item through deleteFile.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        fileAdapter = new AddServiceFileAdapter(fileBeans);
        recyclerView.setAdapter(fileAdapter);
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

        // Second list, wired the same way but removing through deleteFile2.
        recyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));
        fileAdapter2 = new AddServiceFileAdapter(fileBeans2);
        recyclerView2.setAdapter(fileAdapter2);
        fileAdapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FileBean fileBean = fileAdapter2.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_delete:
                        deleteFile2(fileBean);
                        break;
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

    @Override
    protected void initData() {
        // Without arguments, lawCaseId and stageLevel stay 0 and nothing is fetched. With isEdit
        // true, the stage is requested and arrives later in getLawCaseStageInfoSucceed.
        if (getArguments()!=null) {
            lawCaseId = getArguments().getInt("lawCaseId", 0);
            stageLevel = getArguments().getInt("stageLevel", 0);
            isEdit = getArguments().getBoolean("isEdit", false);

            if (isEdit) {  //如果是修改状态 则进来先拉取该阶段信息
                presenter.getLawCaseStageInfo(null, lawCaseId, stageLevel, stageType);
            }
        }
    }
    /**
     * Runs the checks in order and stops at the first failure with a toast. It returns true only
     * when the case number is non-empty, a deadline is chosen, and each file list holds at least
     * one file.
     */
    public boolean checkData() {
        if (StringUtils.isEmpty(etCaseNO.getContent())) {
            ToastUtils.show("请输入案号");
            return false;
        }
        if (selectDate==null) {
            ToastUtils.show("请选择诉讼缴费截止日期");
            return false;
        }
        if (fileBeans.size()==0) {
            ToastUtils.show("至少选择上传一个受理通知书文件");
            return false;
        }
        if (fileBeans2.size()==0) {
            ToastUtils.show("至少选择上传一个缴费通知书文件");
            return false;
        }

        return true;
    }

    @Override
    protected InputLawCaseInfoPresenter createPresenter() {
        return new InputLawCaseInfoPresenter(this);
    }

    @Override
    public void postLawCaseInfoSucceed(String message) {
        ToastUtils.show(message);
        getActivity().finish();
    }

    @Override
    public void getLawCaseStageInfoSucceed(LawCaseStageInfo lawCaseStageInfo) {
        // A missing info object or stage detail leaves the form untouched and id unset.
        if (lawCaseStageInfo==null || lawCaseStageInfo.getStageDetail()==null) {
            return;
        }
        id=lawCaseStageInfo.getStageDetail().getId();

        // Shows the server string as-is and parses it with a seconds-precision pattern into
        // selectDate. If the string is empty, selectDate stays null and checkData will ask for a
        // date.
        if (!StringUtils.isEmpty(lawCaseStageInfo.getStageDetail().getPaymentExpireDate())) {
            tiDate.setContent(lawCaseStageInfo.getStageDetail().getPaymentExpireDate());
            selectDate= TimeUtil.stringToDate(lawCaseStageInfo.getStageDetail().getPaymentExpireDate(), "yyyy-MM-dd HH:mm:ss");
        }
        etCaseNO.setContent(StringUtils.isEmpty(lawCaseStageInfo.getStageDetail().getCaseNo())?"":lawCaseStageInfo.getStageDetail().getCaseNo());

        // Groups the fetched files by type and skips any with a null type; only types 6 and 7 are
        // used. For example, [a:6, b:7, c:6, d:null, e:3] puts a and c into fileBeans, b into
        // fileBeans2, and drops d and e.
        if (lawCaseStageInfo.getStageDetail().getCaseFileList()!=null && lawCaseStageInfo.getStageDetail().getCaseFileList().size()>0) {
            Map<Integer, List<FileBean>> fileBeanMap = new HashMap<>();
            for (FileBean fileBean : lawCaseStageInfo.getStageDetail().getCaseFileList()) {
                if (fileBean.getType()!=null) {
                    if (fileBeanMap.get(fileBean.getType())!=null) {
                        fileBeanMap.get(fileBean.getType()).add(fileBean);
                    } else {
                        List<FileBean> fileBeans = new ArrayList<>();
                        fileBeans.add(fileBean);
                        fileBeanMap.put(fileBean.getType(), fileBeans);
                    }
                }
            }
            List<FileBean> fileBeans = fileBeanMap.get(fileType1);
            // addAll appends to whatever the lists already hold. A type with no files adds
            // nothing.
            this.fileBeans.addAll(fileBeans==null?new ArrayList<>():fileBeans);
            List<FileBean> fileBeans2 = fileBeanMap.get(fileType2);
            this.fileBeans2.addAll(fileBeans2==null?new ArrayList<>():fileBeans2);
            fileAdapter.notifyDataSetChanged();
            fileAdapter2.notifyDataSetChanged();
            // Hides the add button once a list reaches maxFileCount (9) entries, and shows it
            // otherwise.
            if (this.fileBeans.size()<maxFileCount) {
                ivAddFile.setVisibility(View.VISIBLE);
            } else {
                ivAddFile.setVisibility(View.GONE);
            }
            if (this.fileBeans2.size()<maxFileCount) {
                ivAddFile2.setVisibility(View.VISIBLE);
            } else {
                ivAddFile2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getListConfigSucceed(ListConfigKey listConfigKey, ListConfig listConfig) {

    }


    /**
     * Opens a date picker that shows only year, month and day columns. The chosen Date is stored
     * in selectDate and displayed as yyyy-MM-dd; postLawCaseInfo later formats it with time
     * fields.
     */
    private void showTimeDialog() {
        KeyboardUtils.hideSoftInput(getActivity());
        //时间选择器
        //控制时间范围
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar startDate = Calendar.getInstance();
        startDate.set(1970, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 1, 1);
        Calendar calendar = Calendar.getInstance();
        // Without a previous choice, the picker opens on today at midnight. Otherwise it opens on
        // selectDate.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        if (selectDate!=null) {
            calendar.setTime(selectDate);
        }
        new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                selectDate = date;
                tiDate.setContent(TimeUtil.dateToString(date, "yyyy-MM-dd"));
            }
        })
                .setTitleText("诉讼缴费截止日期")//标题文字
                .setCancelColor(getResources().getColor(R.color.color_999999))
                .setSubmitColor(getResources().getColor(R.color.color_fd7b0b))//确定按钮文字颜色
                .setSubCalSize(14)
                .setTitleBgColor(Color.WHITE)
                .setTitleSize(15)
                .setRangDate(startDate, endDate)
                .setDate(calendar)
                .setContentTextSize(17)
                .setTitleColor(Color.parseColor("#4a4a4a"))
                .setType(new boolean[]{true, true, true, false, false, false})//年月日时分秒 的显示与否，不设置则默认全部显示
                .build()
                .show();
    }

    /**
     * The ViewBinding class wires these three ids to debounced listeners. The post button sends
     * only after checkData passes.
     */
    @OnClick({R.id.iv_add_file, R.id.iv_add_file2, R.id.tv_post})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_file:
                showSelectFileDialog();
                break;
            case R.id.iv_add_file2:
                showSelectFileDialog2();
                break;
            case R.id.tv_post:
                if (checkData()) {
                    postLawCaseInfo();
                }
                break;
        }
    }

    /**
     * Choice 0 opens the multi-file picker and choice 1 opens the image gallery with the camera
     * enabled; any other value does nothing. Both limit selection to the remaining slots: with 3
     * files already listed, 9 - 3 = 6 more can be picked.
     */
    private void showSelectFileDialog() {
        KeyboardUtils.hideSoftInput(getActivity());
        PopSelectUploadFileType popSelectUploadFileType = BaseBottomDialogFragment.newInstance(PopSelectUploadFileType.class, null);
        popSelectUploadFileType.setOnDialogListener(new BaseBottomDialogFragment.OnDialogListener<Integer>() {
            @Override
            public void onEvent(Integer data) {
                if (data==0) {
                    // 跳转文件选择页面
                    MultipleFileSelectActivity.startActivityForResult(InputLawCaseInfoFragment5.this, maxFileCount-fileBeans.size(), GET_LOCAL_FILE);
                } else if (data==1) {
                    // 跳转图片
                    PictureSelector.create(InputLawCaseInfoFragment5.this)
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(2)// 多选
                            .isCamera(true)
                            .compress(true)// 是否压缩 true or false
                            .previewImage(true)// 是否可预览图片 true or false
                            .maxSelectNum(maxFileCount-fileBeans.size())
                            .enableCrop(false)
                            .isZoomAnim(true)
                            .compressQuality(70)// 图片压缩后输出质量 0~ 100
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .imageSpanCount(3)// 每行显示个数 int
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .forResult(CHOOSE_REQUEST);

                }
            }
        });
        popSelectUploadFileType.showDialog(getActivity());
    }
    /**
     * Mirrors showSelectFileDialog for fileBeans2, using GET_LOCAL_FILE2 or CHOOSE_REQUEST2 so the
     * results land in the second list.
     */
    private void showSelectFileDialog2() {
        PopSelectUploadFileType popSelectUploadFileType = BaseBottomDialogFragment.newInstance(PopSelectUploadFileType.class, null);
        popSelectUploadFileType.setOnDialogListener(new BaseBottomDialogFragment.OnDialogListener<Integer>() {
            @Override
            public void onEvent(Integer data) {
                if (data==0) {
                    // 跳转文件选择页面
                    MultipleFileSelectActivity.startActivityForResult(InputLawCaseInfoFragment5.this, maxFileCount-fileBeans2.size(), GET_LOCAL_FILE2);
                } else if (data==1) {
                    // 跳转图片
                    PictureSelector.create(InputLawCaseInfoFragment5.this)
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(2)// 多选
                            .isCamera(true)
                            .compress(true)// 是否压缩 true or false
                            .previewImage(true)// 是否可预览图片 true or false
                            .maxSelectNum(maxFileCount-fileBeans2.size())
                            .enableCrop(false)
                            .isZoomAnim(true)
                            .compressQuality(70)// 图片压缩后输出质量 0~ 100
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .imageSpanCount(3)// 每行显示个数 int
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .forResult(CHOOSE_REQUEST2);

                }
            }
        });
        popSelectUploadFileType.showDialog(getActivity());
    }

    /**
     * List.remove(Object) drops the first entry equal to fileBean. The list is then at most 8
     * long, so the add button becomes visible again.
     */
    private void deleteFile(FileBean fileBean) {
        fileBeans.remove(fileBean);
        fileAdapter.notifyDataSetChanged();
        if (fileBeans.size()<maxFileCount) {
            ivAddFile.setVisibility(View.VISIBLE);
        } else {
            ivAddFile.setVisibility(View.GONE);
        }
    }
    /**
     * Same as deleteFile, but for fileBeans2 and ivAddFile2.
     */
    private void deleteFile2(FileBean fileBean) {
        fileBeans2.remove(fileBean);
        fileAdapter2.notifyDataSetChanged();
        if (fileBeans2.size()<maxFileCount) {
            ivAddFile2.setVisibility(View.VISIBLE);
        } else {
            ivAddFile2.setVisibility(View.GONE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns here without uploading anything.
        if (Activity.RESULT_OK!=resultCode)
            return;
        if (requestCode==CHOOSE_REQUEST) {   // 上传图片
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            List<FileBean> selectedFiles = new ArrayList<>();
            for (LocalMedia l : localMedia) {
                // Chooses the local path per image: a cropped but uncompressed image uses
                // getCutPath, any other uncompressed image uses getRealPath, and a compressed one
                // uses getCompressPath. For example, a compressed camera shot uploads from its
                // compressed copy.
                String localPath = l.isCut() && !l.isCompressed() ?
                        l.getCutPath() :
                        !l.isCompressed() && !(l.isCut() && l.isCompressed()) ?
                                l.getRealPath() :
                                l.getCompressPath();
                selectedFiles.add(new FileBean(l.getFileName(), localPath));
            }
            uploadFiles(selectedFiles, fileType1);
        } else if (requestCode==GET_LOCAL_FILE) {   // 上传文件
            //获取选择的文件
            List<FileBean> paths2 =  (List<FileBean>)  data.getSerializableExtra("EXTRA_DATA_PATH");
            if(paths2 == null){
                paths2 = new ArrayList<>();
            }
            if (paths2.size()>0) {
                // 上传文件
                uploadFiles(paths2, fileType1);
            }
        } else if (requestCode==CHOOSE_REQUEST2) {   // 上传图片
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            List<FileBean> selectedFiles = new ArrayList<>();
            for (LocalMedia l : localMedia) {
                // Same path rule as the first image branch, but the batch is tagged fileType2.
                String localPath = l.isCut() && !l.isCompressed() ?
                        l.getCutPath() :
                        !l.isCompressed() && !(l.isCut() && l.isCompressed()) ?
                                l.getRealPath() :
                                l.getCompressPath();
                selectedFiles.add(new FileBean(l.getFileName(), localPath));
            }
            uploadFiles(selectedFiles, fileType2);
        } else if (requestCode==GET_LOCAL_FILE2) {   // 上传文件
            //获取选择的文件
            List<FileBean> paths2 =  (List<FileBean>)  data.getSerializableExtra("EXTRA_DATA_PATH");
            if(paths2 == null){
                paths2 = new ArrayList<>();
            }
            if (paths2.size()>0) {
                // 上传文件
                uploadFiles(paths2, fileType2);
            }
        }
    }

    /**
     * Starts an upload batch: resets the counters, shows a horizontal 0–100 progress dialog, and
     * issues one presenter.updateFile per file tagged with fileType. Files are added to the lists
     * only later, in updateFileSuccess, and the two callbacks close the dialog.
     */
    private void uploadFiles(List<FileBean> objects, int fileType) {
        unUploadFileCount = objects.size();
        uploadSucceedCount = 0;
        uploadFailCount = 0;
        //传入上下文  创建进度条对象
        progressDialog = new ProgressDialog(getActivity(), R.style.CustomAlertDialog);
        //设置进度条样式为水平
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        //设置进度条标题
        progressDialog.setTitle("文件上传");
        //设置进度条提示消息
        progressDialog.setMessage("上传中...");
        //设置进度条的最大值
        progressDialog.setMax(100);
        //设置当前进度条默认进度值
        progressDialog.setProgress(0);
        // Non-cancelable, so the dialog stays up until the callbacks dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.onStart();
        //显示进度条
        progressDialog.show();

        for (FileBean object : objects) {
            // Each selected FileBean carries its local path in fileUrl, which is read here as a
            // File.
            File file = new File(object.getFileUrl());
            presenter.updateFile(file, fileType);
        }
    }

    @Override
    public void updateFileSuccess(UpdateFile updateFile, String tag, int fileType) {
        uploadSucceedCount++;
        if (fileType==fileType1) {
            fileBeans.add(new FileBean(updateFile.getFileName(), updateFile.getFileUrl(), fileType));
            fileAdapter.notifyDataSetChanged();
            if (fileBeans.size()<maxFileCount) {
                ivAddFile.setVisibility(View.VISIBLE);
            } else {
                ivAddFile.setVisibility(View.GONE);
            }
        } else {
            fileBeans2.add(new FileBean(updateFile.getFileName(), updateFile.getFileUrl(), fileType));
            fileAdapter2.notifyDataSetChanged();
            if (fileBeans2.size()<maxFileCount) {
                ivAddFile2.setVisibility(View.VISIBLE);
            } else {
                ivAddFile2.setVisibility(View.GONE);
            }
        }


        // If every file succeeded, the dialog just closes. If all results are in but some failed,
        // it closes with a toast. Otherwise only the progress moves.
        if (uploadSucceedCount==unUploadFileCount) {
            progressDialog.dismiss();
        } else if ((uploadSucceedCount + uploadFailCount)==unUploadFileCount) {
            progressDialog.dismiss();
            ToastUtils.show("部分文件上传失败，请重新选择");
        } else {
            // Progress is (done / total) truncated to two decimals, times 100. For example, 2 of 3
            // done gives 0.66, then 66.
            BigDecimal l = new BigDecimal(uploadSucceedCount + uploadFailCount)
                    .divide(new BigDecimal(unUploadFileCount), 2, BigDecimal.ROUND_DOWN)
                    .multiply(new BigDecimal(100));
            int progress = l.intValue();
            //设置当前进度条默认进度值
            progressDialog.setProgress(progress);
        }
    }

    @Override
    public void updateFileFail() {
        uploadFailCount++;
        if ((uploadSucceedCount + uploadFailCount)==unUploadFileCount) {
            progressDialog.dismiss();
            ToastUtils.show("部分文件上传失败，请重试");
        }

        BigDecimal l = new BigDecimal(uploadSucceedCount + uploadFailCount)
                .divide(new BigDecimal(unUploadFileCount), 2, BigDecimal.ROUND_DOWN)
                .multiply(new BigDecimal(100));
        int progress = l.intValue();
        //设置当前进度条默认进度值
        progressDialog.setProgress(progress);
    }

    /**
     * Sends both lists as one, first-list files before second-list files. The deadline is
     * formatted with the seconds forced to 00, and id is null unless an edit-mode fetch set it.
     * The reply arrives in postLawCaseInfoSucceed.
     */
    private void postLawCaseInfo() {
        List<FileBean> fileBeanList = new ArrayList<>();
        fileBeanList.addAll(fileBeans);
        fileBeanList.addAll(fileBeans2);

        LawCaseStageInfo.StageDetail stageDetail = LawCaseStageInfo.StageDetail.newInstance5(stageType, id, lawCaseId, stageLevel, etCaseNO.getContent(), TimeUtil.dateToString(selectDate, "yyyy-MM-dd HH:mm:00"), fileBeanList);
        presenter.postLawCaseInfo(stageDetail);
    }

    @Override
    public void showLoading(String tag) {
        showLoadingDialog(getActivity(), tag);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

}
