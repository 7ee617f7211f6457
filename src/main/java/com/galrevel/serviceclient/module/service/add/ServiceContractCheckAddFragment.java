/*
 * Shows a form that creates a contract-audit sub work order, or edits an existing one. Which mode
 * it runs in depends on whether the arguments hold INIT_INFO (create) or DATA (edit). Attached
 * files are kept in three lists: allFileBeans is what the adapter shows, unUploadFiles holds local
 * picks, and uploadedFiles holds files already on the server. Submitting checks the title, then
 * uploads each local file through the presenter and counts the callbacks. Once every upload
 * succeeds, it builds a ServicePsot and asks the presenter to add or edit. The presenter's success
 * callback then closes the host ServiceAddActivity.
 */
package com.galrevel.serviceclient.module.service.add;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.AddServiceFileAdapter;
import com.galrevel.serviceclient.base.BaseFragment;
import com.galrevel.serviceclient.entity.FileBean;
import com.galrevel.serviceclient.model.ServiceEdit;
import com.galrevel.serviceclient.model.ServiceEditInitInfo;
import com.galrevel.serviceclient.model.ServicePsot;
import com.galrevel.serviceclient.model.UpdateFile;
import com.galrevel.serviceclient.module.common.FileReadActivity;
import com.galrevel.serviceclient.module.common.file.MultipleFileSelectActivity;
import com.galrevel.serviceclient.utils.DatePickerUtils;
import com.galrevel.serviceclient.utils.DownloadUtils;
import com.galrevel.serviceclient.utils.TimePickerUtils;
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.view.CommonDefinedDialog;
import com.galrevel.serviceclient.view.EditTextItem;
import com.galrevel.serviceclient.view.TextItem;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 合同稽核子工单创建
 */
public class ServiceContractCheckAddFragment extends BaseFragment implements ServiceContractCheckAddContract.IServiceContractCheckAddView{
    private static final String TAG = ServiceContractCheckAddFragment.class.getSimpleName();

    @BindView(R.id.ti_company)
    TextItem ti_company;
    @BindView(R.id.ti_goods)
    TextItem ti_goods;

    @BindView(R.id.ti_service_type)
    TextItem ti_service_type;
    @BindView(R.id.ti_service_initiate_type)
    TextItem ti_service_initiate_type;

    @BindView(R.id.ti_plan_compelete_time)
    TextItem ti_plan_compelete_time;

    @BindView(R.id.et_title)
    EditTextItem et_title;
    @BindView(R.id.et_note)
    EditTextItem et_note;

    @BindView(R.id.cb_send_message)
    CheckBox cb_send_message;

    @BindView(R.id.btn_commit)
    Button btn_commit;

    @BindView(R.id.iv_file_add)
    ImageView iv_file_add;
    @BindView(R.id.file_recycler_view)
    RecyclerView rvFile;
    /**
     * Last date-time picked, as "date time" text; it is null until the user picks one, and it is
     * passed back to both pickers as their starting selection.
     */
    private String time;

    private ProgressDialog progressDialog;
    private ServiceAddActivity activity;

    private AddServiceFileAdapter fileAdapter;
    /**
     * The same list instance is handed to the adapter in init, so changing it and then calling
     * notifyDataSetChanged refreshes the file list.
     */
    private List<FileBean> allFileBeans = new ArrayList<>();
    /**
     * Local files not yet uploaded; for these, getFileUrl holds a local file path, not a server
     * URL.
     */
    private List<FileBean> unUploadFiles = new ArrayList<>();
    /**
     * Files with server URLs; this list, not allFileBeans, is serialized into the submitted order.
     */
    private List<FileBean> uploadedFiles = new ArrayList<>();
    /**
     * Reset by uploadFiles at the start of each upload round and compared in both upload callbacks
     * to detect when every file has reported back.
     */
    private int unUploadFileCount;
    private int uploadSucceedCount;
    private int uploadFailCount;
    /**
     * The picker is only offered maxFileCount minus uploadedFiles.size() slots, and the add icon
     * is hidden once allFileBeans reaches this size.
     */
    private int maxFileCount = 9;//文件上传最大数量

    private ServiceEditInitInfo info;//只有创建才有数据，否则为null
    private ServiceEdit data; //编辑时传入的工单数据

    /**
     * Built at field initialisation with this fragment as its view, so callbacks can arrive
     * whenever a request completes.
     */
    private ServiceContractCheckAddPresenter presenter = new ServiceContractCheckAddPresenter(this);

    /**
     * Reset to "0" before every submit and sent as addServeAndSendMsg.
     */
    private String sendMsgTag = "0";

    /**
     * Create mode: only INIT_INFO is set, so init reads DATA as null and loadData is skipped.
     */
    public static ServiceContractCheckAddFragment newInstance(ServiceEditInitInfo info) {
        ServiceContractCheckAddFragment fragment = new ServiceContractCheckAddFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("INIT_INFO", info);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Edit mode: only DATA is set, so info stays null and submit goes through the confirmation
     * dialog and editService.
     */
    public static ServiceContractCheckAddFragment newInstance(ServiceEdit data) {
        ServiceContractCheckAddFragment fragment = new ServiceContractCheckAddFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_contract_check, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // init must run first because it is what reads data out of the arguments; before that the
        // field is still null.
        super.onActivityCreated(savedInstanceState);
        init();
        if (data != null) {
            loadData(data);
        }
    }

    private void init() {
        // The host must be a ServiceAddActivity, or this cast throws ClassCastException.
        activity = (ServiceAddActivity) getActivity();

        info = (ServiceEditInitInfo) getArguments().getSerializable("INIT_INFO");
        data = (ServiceEdit) getArguments().getSerializable("DATA");

        //文件列表
        rvFile.setLayoutManager(new LinearLayoutManager(getContext()));
        fileAdapter = new AddServiceFileAdapter(allFileBeans);
        rvFile.setAdapter(fileAdapter);
        fileAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Maps the tapped row back to its FileBean so that delete and open work on the
                // same object held in the lists.
                FileBean fileBean = (FileBean) fileAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_delete:
                        deleteFile(fileBean);
                        break;
                    case R.id.tv_name:
                        openFile(fileBean);
                        break;
                }
            }
        });

        //展示选中文件
        if (activity.getCurrentFileBean() != null){
            // A file already chosen in the host activity is pre-added as a local, not-yet-uploaded
            // attachment.
            unUploadFiles.add(activity.getCurrentFileBean());
            allFileBeans.add(activity.getCurrentFileBean());
            if (allFileBeans.size() < maxFileCount) {
                iv_file_add.setVisibility(View.VISIBLE);
            }else {
                iv_file_add.setVisibility(View.GONE);
            }
        }

        if (info != null) {
            ti_company.setContent(info.getCompanyName());
            ti_goods.setContent(info.getGoodsName());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // The constant is 86,400,000 ms, one day, which still fits in an int. The default
            // deadline is therefore this moment plus one day, shown to the minute.
            Date date1 = new Date(System.currentTimeMillis() + 24 * 60 * 60 * 1000);
            ti_plan_compelete_time.setContent(TimeUtils.date2String(date1, format));
        }

        ti_service_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showServiceTypeSelectDialog();
            }
        });

        ti_service_initiate_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInitiateTypeDialog();
            }
        });

        ti_plan_compelete_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date picker opens the time picker from its callback, so time and the
                // displayed value change only after both a date and a time are chosen.
                DatePickerUtils.initDate(
                        getFragmentManager(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                                TimePickerUtils.initTime(
                                        getFragmentManager(),
                                        new TimePickerDialog.OnTimeSetListener() {
                                            @Override
                                            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                                                time = DatePickerUtils.dateForm(year, monthOfYear, dayOfMonth) + " " + TimePickerUtils.dateForm(hourOfDay, minute);
                                                ti_plan_compelete_time.setContent(DatePickerUtils.dateForm(year, monthOfYear, dayOfMonth) + " " + TimePickerUtils.dateForm(hourOfDay, minute));
                                            }
                                        }, time);
                            }
                        }, time);
            }
        });

        iv_file_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current local picks as the preselection and limits new picks to the
                // free slots. For example, with 3 uploaded files the picker allows 9 - 3 = 6.
                MultipleFileSelectActivity.startActivityForResult(getActivity(), ServiceContractCheckAddFragment.this,
                        unUploadFiles, maxFileCount - uploadedFiles.size(), REQUEST_CODE_FILE_LIST);
            }
        });

        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Create mode uploads right away; edit mode asks for confirmation first. The
                // button is disabled during the request and re-enabled by onFail or when an upload
                // round ends with a failure.
                if (!checkData()){
                    ToastUtils.show("请把必选项填写完整");
                    return;
                }else {
                    sendMsgTag = "0";
                    if (info != null) {
                        btn_commit.setEnabled(false);
                        uploadFiles();
                    }else {
                        //更新工单确认提示
                        CommonDefinedDialog dialog = new CommonDefinedDialog(getActivity(),"提示","是否确认修改工单信息？");
                        dialog.setNegativeListener(new CommonDefinedDialog.NegativeListener() {
                            @Override
                            public void OnClick() {
                                btn_commit.setEnabled(false);
                                uploadFiles();
                            }
                        });
                        dialog.show();
                    }

                }
            }
        });
    }

    private void deleteFile(FileBean fileBean) {
        // A bean is in only one of unUploadFiles or uploadedFiles, so it is removed from both;
        // removing an absent element does nothing.
        unUploadFiles.remove(fileBean);
        uploadedFiles.remove(fileBean);
        allFileBeans.remove(fileBean);
        fileAdapter.notifyDataSetChanged();

        if (allFileBeans.size() < maxFileCount) {
            iv_file_add.setVisibility(View.VISIBLE);
        }else {
            iv_file_add.setVisibility(View.GONE);
        }
    }

    private void openFile(FileBean fileBean) {
        //判断文件是已上传还是新上传的
        if (unUploadFiles.contains(fileBean)) {
            FileReadActivity.start(getActivity(), fileBean.getFileUrl());
        }else {
            //判断本地是否已下载
            if (DownloadUtils.isHaveDownloadByUrl(fileBean.getFileUrl())) {
                String path = DownloadUtils.getDownFilePath(fileBean.getFileUrl());
                FileReadActivity.start(getActivity(), path);
            }else {
                DownloadUtils.download(getActivity(), fileBean.getFileUrl(), fileBean.getFileName(),
                        new DownloadUtils.FileDownLoadListener() {
                            @Override
                            public void onDownLoadSuccess(File file) {
                                FileReadActivity.start(getActivity(), file.getPath());
                            }

                        });
            }
        }
    }

    private void loadData(ServiceEdit data) {
        // The service type cannot be changed when editing.
        ti_service_type.setEnabled(false);
        ti_company.setContent(data.getCompanyName());
        ti_goods.setContent(data.getGoodsName());
        ti_service_type.setContent(data.getServiceTypeName());
        ti_service_initiate_type.setContent(data.getServiceModeStr());
        et_title.setContent(data.getTitle());
        et_note.setContent(data.getContent());
        // The deadline is shown with seconds here, while the create default and the picker omit
        // them. createPostData sends whichever text is displayed.
        ti_plan_compelete_time.setContent(TimeUtils.millis2String(data.getDeadline(),new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
        if (data.getServiceRecordFiles() != null && data.getServiceRecordFiles().size() > 0) {
            // Existing attachments go into uploadedFiles, so they are sent again with the order
            // without being re-uploaded.
            uploadedFiles.addAll(data.getServiceRecordFiles());
            allFileBeans.addAll(data.getServiceRecordFiles());
            if (allFileBeans.size() < maxFileCount) {
                iv_file_add.setVisibility(View.VISIBLE);
            }else {
                iv_file_add.setVisibility(View.GONE);
            }
        }

        // Only a true value changes the checkbox; otherwise the layout's default state is kept.
        if (data.getIsSecret()) {
            cb_send_message.setChecked(true);
        }
    }

    //标题为必填项
    private Boolean checkData(){
        // Only the title is checked; the note, deadline and initiate type may be empty.
        if (TextUtils.isEmpty(et_title.getContent())) {
            return false;
        }
        return true;
    }

    private void uploadFiles() {
        // The count is saved now because updateFileSuccess shrinks unUploadFiles while callbacks
        // are still coming in.
        unUploadFileCount = unUploadFiles.size();
        uploadSucceedCount = 0;
        uploadFailCount = 0;
        // With no local files there is nothing to upload, so the order is submitted at once and no
        // progress dialog is shown.
        if (unUploadFileCount != 0) {
            progressDialog = new ProgressDialog(getActivity(), R.style.CustomAlertDialog);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle("文件上传");
            progressDialog.setMessage("上传中...");
            progressDialog.setMax(100);
            progressDialog.setProgress(0);
            // Not cancellable, so the user cannot leave the form while uploads are still reporting
            // back.
            progressDialog.setCancelable(false);
            progressDialog.onStart();
            progressDialog.show();
            for (FileBean fileBean : unUploadFiles) {
                File file = new File(fileBean.getFileUrl());
                // One presenter request per file; the results come back one at a time through
                // updateFileSuccess or updateFileFail.
                presenter.updateFile(file);
            }
        } else {
            addService();
        }
    }

    @Override
    public void updateFileSuccess(UpdateFile updateFile, String filePath) {
        uploadSucceedCount++;
        // filePath is the local path that was uploaded. It is matched, together with the name,
        // against the local bean so the displayed row can be replaced by the server copy.
        FileBean uploadedBean = new FileBean(updateFile.getFileName(), updateFile.getFileUrl());
        uploadedFiles.add(uploadedBean);
        int localIndex = allFileBeans.indexOf(new FileBean(updateFile.getFileName(), filePath));
        if (localIndex >= 0) {
            allFileBeans.set(localIndex, uploadedBean);
            fileAdapter.notifyDataSetChanged();
        }
        //剔除
        unUploadFiles.remove(new FileBean(updateFile.getFileName(), filePath));
        // Submit only if every file succeeded. If all have reported but some failed, stop and
        // allow a retry. Otherwise just advance the progress bar.
        if (uploadSucceedCount == unUploadFileCount) {
            progressDialog.dismiss();
            showLoading("提交中...");
            addService();
        } else if ((uploadSucceedCount + uploadFailCount) == unUploadFileCount) {
            btn_commit.setEnabled(true);
            progressDialog.dismiss();
            ToastUtils.show("文件上传失败，请重试");
        } else {
            // The ratio is rounded to two decimals, then scaled to a percentage. For example, 2 of
            // 3 done gives 0.67 × 100 = 67; 1 of 3 gives 33.
            BigDecimal progress = new BigDecimal((uploadSucceedCount + uploadFailCount))
                    .divide(new BigDecimal(unUploadFileCount), 2, RoundingMode.HALF_UP)
                    .multiply(new BigDecimal(100));
            progressDialog.setProgress(progress.intValue());
        }
    }

    @Override
    public void updateFileFail() {
        uploadFailCount++;
        // When the last outstanding upload fails, the round ends without submitting and the button
        // is re-enabled.
        if ((uploadSucceedCount + uploadFailCount) == unUploadFileCount) {
            btn_commit.setEnabled(true);
            progressDialog.dismiss();
            ToastUtils.show("文件上传失败，请重试");
        }
        // Example: 1 failed of 2 gives 0.50 × 100 = 50.
        BigDecimal progress = new BigDecimal((uploadSucceedCount + uploadFailCount))
                .divide(new BigDecimal(unUploadFileCount), 2, RoundingMode.HALF_UP)
                .multiply(new BigDecimal(100));
        progressDialog.setProgress(progress.intValue());
    }

    private void addService() {
        // The same create-or-edit switch as in the commit handler: info is non-null only in create
        // mode.
        if (info != null) {
            presenter.addService(createPostData());
        }else {
            presenter.editService(createPostData());
        }
    }

    public void showInitiateTypeDialog() {
        // Item 0 and item 1 set the matching label; createPostData maps these labels to mode
        // codes.
        final List<String> list = Arrays.asList("主动服务", "被动服务");
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext())
                .contentColor(getResources().getColor(R.color.color_text_dark))
                .items(list)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        switch (which) {
                            case 0:
                                ti_service_initiate_type.setContent("主动服务");
                                break;

                            case 1:
                                ti_service_initiate_type.setContent("被动服务");
                                break;
                        }
                    }
                });
        builder.show();
    }

    @Override
    public void addServiceSuccess() {
        ToastUtils.show("提交成功");
        // Returns RESULT_OK to whoever started the host activity, then closes it.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFail(String code, String message) {
        // Only re-enables the button so the user can submit again; the form's contents are kept.
        btn_commit.setEnabled(true);
    }

    @Override
    public void editServiceSuccess() {
        ToastUtils.show("提交成功");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    private ServicePsot createPostData(){
        ServicePsot service = new ServicePsot();
        //添加子工单数据
        if (info != null) {
            // A new sub-order is linked to its parent order id; an edit is identified by the
            // record id the host activity holds.
            service.setOrdersId(info.getOrdersId().toString());
        }else {
            service.setServiceRecordId(activity.getId());
        }

        service.setServiceType("5");//合同稽核

        service.setTitle(et_title.getContent());
        service.setContent(et_note.getContent());
        // The deadline is sent as its displayed text, so its format depends on whether the
        // default, the picker or loadData set it last.
        service.setDeadline(ti_plan_compelete_time.getContent());
        if (uploadedFiles.size() > 0) {
            // The file array is sent only when at least one uploaded file exists; otherwise the
            // field is left unset.
            service.setFileUrlArr(JSONArray.toJSONString(uploadedFiles));
        }

        service.setAddServeAndSendMsg(sendMsgTag);
        // Only the exact "被动服务" label maps to "1"; any other text, including an empty field, maps
        // to "2".
        if (ti_service_initiate_type.getContent().equals("被动服务")) {
            service.setServiceMode("1");
        }else {
            service.setServiceMode("2");
        }
        if (cb_send_message.isChecked()) {
            service.setIsSecret("1");
        }else {
            service.setIsSecret("0");
        }
        return service;
    }

    /**
     * Request code for the multi-file picker, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_FILE_LIST = 102;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker leaves all lists as they were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_FILE_LIST:
                List<FileBean> result = (List<FileBean>) data.getSerializableExtra("EXTRA_DATA_PATH");
                // A missing extra is treated as an empty selection, which clears every local file
                // while keeping uploaded ones.
                if (result == null) {
                    result = new ArrayList<>();
                }
                unUploadFiles.clear();
                allFileBeans.clear();
                unUploadFiles.addAll(result);
                allFileBeans.addAll(uploadedFiles);
                allFileBeans.addAll(unUploadFiles);
                fileAdapter.notifyDataSetChanged();
                if (allFileBeans.size() < maxFileCount) {
                    iv_file_add.setVisibility(View.VISIBLE);
                }else {
                    iv_file_add.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void showLoading(String msg) {
        ((ServiceAddActivity)getActivity()).showLoading(msg);
    }

    @Override
    public void hideLoading() {
        ((ServiceAddActivity)getActivity()).hideLoading();
    }
}
