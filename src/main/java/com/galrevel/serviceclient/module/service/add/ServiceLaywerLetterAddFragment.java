/*
 * Form fragment that creates a new service record or edits an existing one, with attached files,
 * on behalf of its host ServiceAddActivity. One of two factory methods stores either init info
 * (create mode) or an existing record (edit mode) in the arguments; init reads both and wires the
 * views, and loadData fills the form in edit mode. On commit, checkData gates the flow,
 * uploadFiles sends each pending local file through the presenter, and the updateFileSuccess and
 * updateFileFail callbacks count results until every file has reported. Only when every upload has
 * succeeded does addService post the createPostData payload as a create or an edit. Three shared
 * lists track the files: allFileBeans feeds the adapter, unUploadFiles holds local paths still to
 * upload, and uploadedFiles holds remote entries that are sent in the payload.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Presenter results come back through the view contract methods below: the file upload callbacks,
 * the create and edit success callbacks, and onFail.
 */
public class ServiceLaywerLetterAddFragment extends BaseFragment implements ServiceLaywerLetterAddContract.IServiceLaywerLetterAddView {


    private static final String TAG = ServiceLaywerLetterAddFragment.class.getSimpleName();

    @BindView(R.id.btn_commit)
    Button btn_commit;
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
    @BindView(R.id.file_recycler_view)
    RecyclerView rvFile;
    @BindView(R.id.iv_file_add)
    ImageView iv_file_add;
    @BindView(R.id.et_title)
    EditTextItem et_title;
    @BindView(R.id.et_note)
    EditTextItem et_note;
    @BindView(R.id.et_receive_contract)
    EditTextItem et_receive_contract;
    @BindView(R.id.et_receive_phone)
    EditTextItem et_receive_phone;
    @BindView(R.id.et_receive_address)
    EditTextItem et_receive_address;
    @BindView(R.id.et_receive_company)
    EditTextItem et_receive_company;
    @BindView(R.id.cb_send_message)
    CheckBox cb_send_message;

    /**
     * Created only when at least one file must be uploaded; the upload callbacks dismiss it once
     * every file has reported.
     */
    private ProgressDialog progressDialog;

    /**
     * Non-null only in create mode; every create-versus-edit branch in this class tests this
     * field.
     */
    private ServiceEditInitInfo info;
    /**
     * Non-null only in edit mode, as set by the second factory method; assigned in init, not at
     * construction.
     */
    private ServiceEdit data;
    private ServiceAddActivity activity;
    /**
     * Seeds both pickers and is the value checkData requires; the posted deadline is read from
     * ti_plan_compelete_time, not from here.
     */
    private String time;
    /**
     * 上传文件的总数
     */
    private int unUploadFileCount;
    /**
     * 上传成功的文件数量
     */
    private int uploadSucceedCount;
    /**
     * 上传失败的文件数量
     */
    private int uploadFailCount;

    /**
     * Backed by allFileBeans, so list changes show only after notifyDataSetChanged.
     */
    private AddServiceFileAdapter fileAdapter;
    /**
     * 存储 所有选择的文件
     */
    private List<FileBean> allFileBeans = new ArrayList<>();
    /**
     * 存储 将要上传的新文件
     */
    private List<FileBean> unUploadFiles = new ArrayList<>();
    /**
     * 存储 修改的时候 之前已经上传的文件
     */
    private List<FileBean> uploadedFiles = new ArrayList<>();
    /**
     * 最大文件个数
     */
    private int maxFileCount = 9;
    /**
     * 选择文件请求码
     */
    private static final int REQUEST_CODE_FILE_LIST = 102;
    private String pathLocal;

    /**
     * Built with this fragment as its view, so its results call the overridden contract methods.
     */
    private ServiceLaywerLetterAddPresenter presenter = new ServiceLaywerLetterAddPresenter(this);

    /**
     * Reset to "0" on every commit and sent as addServeAndSendMsg.
     */
    private String sendMsgTag = "0";


    /**
     * Create mode: only INIT_INFO is put, so data stays null after init.
     */
    public static ServiceLaywerLetterAddFragment newInstance(ServiceEditInitInfo initConfig) {
        ServiceLaywerLetterAddFragment fgm = new ServiceLaywerLetterAddFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("INIT_INFO", initConfig);
        fgm.setArguments(bundle);
        return fgm;
    }

    /**
     * Edit mode: only DATA is put, so info stays null and commits go to editService.
     */
    public static ServiceLaywerLetterAddFragment newInstance(ServiceEdit data) {
        ServiceLaywerLetterAddFragment fgm = new ServiceLaywerLetterAddFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA", data);
        fgm.setArguments(bundle);
        return fgm;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound here, but nothing is configured until init runs in onActivityCreated.
        View view = inflater.inflate(R.layout.fragment_service_laywer_letter, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // data is only assigned inside init, so the null check must come after it.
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

        rvFile.setLayoutManager(new LinearLayoutManager(getContext()));
        fileAdapter = new AddServiceFileAdapter(allFileBeans);
        rvFile.setAdapter(fileAdapter);


        fileAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FileBean bean = fileAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_delete:
                        deleteFile(bean);
                        break;
                    case R.id.tv_name:
                        openFile(bean);
                        break;
                }
            }
        });

        // A file already chosen in the host activity starts as a pending upload; the add button
        // hides once the list reaches maxFileCount (9).
        if (activity.getCurrentFileBean() != null) {
            unUploadFiles.add(activity.getCurrentFileBean());
            allFileBeans.add(activity.getCurrentFileBean());
            if (allFileBeans.size() < maxFileCount) {
                iv_file_add.setVisibility(View.VISIBLE);
            } else {
                iv_file_add.setVisibility(View.GONE);
            }
        }

        if (info != null) {
            ti_company.setContent(info.getCompanyName());
            ti_goods.setContent(info.getGoodsName());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // Default deadline is now plus 1*24*3600*1000 = 86,400,000 ms, one day; the product
            // still fits in an int.
            Date dateAddDay = new Date(System.currentTimeMillis() + 1 * 24 * 3600 * 1000);
            time = TimeUtils.date2String(dateAddDay, sdf);
            ti_plan_compelete_time.setContent(TimeUtils.date2String(dateAddDay, sdf));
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
                // The time picker opens only after a date is set, and time changes only after both
                // are chosen; the current time value is passed in to seed each picker.
                DatePickerUtils.initDate(getFragmentManager(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        TimePickerUtils.initTime(getFragmentManager(), new TimePickerDialog.OnTimeSetListener() {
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
                // The selection limit leaves room for files already uploaded, e.g. 3 uploaded
                // gives at most 6 new ones; the current pending list is passed in, and the
                // returned list replaces it in onActivityResult.
                MultipleFileSelectActivity.startActivityForResult(getActivity(), ServiceLaywerLetterAddFragment.this,
                        unUploadFiles, maxFileCount - uploadedFiles.size(), REQUEST_CODE_FILE_LIST);
            }
        });

        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkData()) {
                    ToastUtils.show("请把必选项填写完整");
                    return;
                }
                // Create mode uploads right away behind a loading indicator; edit mode asks for
                // confirmation first and disables the button, which onFail or a failed upload
                // round enables again.
                sendMsgTag = "0";
                if (info != null) {
                    showLoading("提交中");
                    uploadFiles();
                } else {
                    CommonDefinedDialog dialog = new CommonDefinedDialog(getActivity(), "提示", "是否确认修改工单信息？");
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
        });
    }

    /**
     * The bean sits in one of the two source lists; removing it from the list that lacks it has no
     * effect.
     */
    private void deleteFile(FileBean data) {
        unUploadFiles.remove(data);
        uploadedFiles.remove(data);
        allFileBeans.remove(data);
        fileAdapter.notifyDataSetChanged();
        if (allFileBeans.size() < maxFileCount) {
            iv_file_add.setVisibility(View.VISIBLE);
        } else {
            iv_file_add.setVisibility(View.GONE);
        }
    }

    /**
     * Pending files are local paths and open directly. Other files open from their own file URL,
     * downloaded first unless already cached.
     */
    private void openFile(FileBean data) {
        if (unUploadFiles.contains(data)) {
            FileReadActivity.start(getActivity(), data.getFileUrl());
        } else {
            if (DownloadUtils.isHaveDownloadByUrl(data.getFileUrl())) {
                String downLoadPath = DownloadUtils.getDownFilePath(data.getFileUrl());
                FileReadActivity.start(getActivity(), downLoadPath);
            } else {
                DownloadUtils.download(getActivity(), data.getFileUrl(), data.getFileName(), new DownloadUtils.FileDownLoadListener() {
                    @Override
                    public void onDownLoadSuccess(File file) {
                        FileReadActivity.start(getActivity(), file.getPath());
                    }
                });
            }
        }
    }

    /**
     * The service type is locked in edit mode; the record's existing files go into uploadedFiles,
     * so they are posted again in fileUrlArr without being uploaded again.
     */
    private void loadData(ServiceEdit data) {
        ti_service_type.setEnabled(false);
        ti_company.setContent(data.getCompanyName());
        ti_goods.setContent(data.getGoodsName());
        ti_service_type.setContent(data.getServiceTypeName());
        ti_service_initiate_type.setContent(data.getServiceModeStr());
        et_title.setContent(data.getTitle());
        et_note.setContent(data.getContent());
        time = TimeUtils.millis2String(data.getDeadline(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
        ti_plan_compelete_time.setContent(TimeUtils.millis2String(data.getDeadline(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
        et_receive_contract.setContent(data.getContacts());
        et_receive_phone.setContent(data.getContactsPhone());
        et_receive_address.setContent(data.getAddress());
        et_receive_company.setContent(data.getReceiveCompany());
        if (data.getServiceRecordFiles() != null && data.getServiceRecordFiles().size() > 0) {
            uploadedFiles.addAll(data.getServiceRecordFiles());
            allFileBeans.addAll(data.getServiceRecordFiles());
            if (allFileBeans.size() < maxFileCount) {
                iv_file_add.setVisibility(View.VISIBLE);
            } else {
                iv_file_add.setVisibility(View.GONE);
            }
        }
        if (data.getIsSecret()) {
            cb_send_message.setChecked(true);
        }
        // After this branch time holds the service time, or the current time when there is none,
        // not the deadline shown in the field above.
        if (data.getServiceTime() != null) {
            time = TimeUtils.millis2String(data.getServiceTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
        } else {
            time = TimeUtils.millis2String(new Date().getTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
        }
    }

    private void uploadFiles() {
        // The count is captured first because unUploadFiles shrinks as the success callbacks
        // arrive.
        unUploadFileCount = unUploadFiles.size();
        uploadSucceedCount = 0;
        uploadFailCount = 0;
        // With no pending files the post goes straight out and no progress dialog is created.
        if (unUploadFileCount == 0) {
            addService();
        } else {
            progressDialog = new ProgressDialog(getActivity(), R.style.CustomAlertDialog);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle("文件上传");
            progressDialog.setMessage("上传中...");
            progressDialog.setMax(100);
            progressDialog.setProgress(0);
            progressDialog.setCancelable(false);
            progressDialog.onStart();
            progressDialog.show();
            // Each pending bean's fileUrl is a local path; one upload request per file, and the
            // results arrive through updateFileSuccess or updateFileFail.
            for (FileBean bean : unUploadFiles) {
                File file = new File(bean.getFileUrl());
                presenter.updateFile(file);
            }
        }
    }

    @Override
    public void updateFileSuccess(UpdateFile file, String localPath) {
        // The remote entry joins uploadedFiles for the payload and replaces the local entry in the
        // shown list, found by name and local path; removing it from unUploadFiles means a retry
        // uploads only the files that failed.
        uploadSucceedCount++;
        FileBean uploadedBean = new FileBean(file.getFileName(), file.getFileUrl());
        uploadedFiles.add(uploadedBean);
        int localIndex = allFileBeans.indexOf(new FileBean(file.getFileName(), localPath));
        if (localIndex >= 0) {
            allFileBeans.set(localIndex, uploadedBean);
            fileAdapter.notifyDataSetChanged();
        }
        unUploadFiles.remove(new FileBean(file.getFileName(), localPath));

        // The post is sent only when all files succeeded; if any failed, the last callback to
        // arrive dismisses the dialog, shows a toast and enables the button again.
        if (uploadSucceedCount == unUploadFileCount) {
            progressDialog.dismiss();
            showLoading("提交中...");
            addService();
        } else if (uploadSucceedCount + uploadFailCount == unUploadFileCount) {
            btn_commit.setEnabled(true);
            progressDialog.dismiss();
            ToastUtils.show("文件上传失败，请重试");
        } else {
            // progress is rounded half up
            int progress = new BigDecimal(uploadSucceedCount + uploadFailCount)
                    .divide(new BigDecimal(unUploadFileCount), 2, BigDecimal.ROUND_HALF_UP)
                    .multiply(new BigDecimal(100)).intValue();
            // Example: after 1 of 3 files, 1/3 rounds to 0.33 at scale 2, giving 33; after 2 of 3
            // it rounds to 0.67, giving 67.
            progressDialog.setProgress(progress);
        }
    }

    @Override
    public void updateFileFail() {
        // The failure count feeds the same completion test as the success callback; the submission
        // is skipped for this round.
        uploadFailCount++;
        if (uploadSucceedCount + uploadFailCount == unUploadFileCount) {
            btn_commit.setEnabled(true);
            progressDialog.dismiss();
            ToastUtils.show("文件上传失败，请重试");
        }
        // progress is rounded half up
        int progress = new BigDecimal(uploadSucceedCount + uploadFailCount)
                .divide(new BigDecimal(unUploadFileCount), 2, BigDecimal.ROUND_HALF_UP)
                .multiply(new BigDecimal(100)).intValue();
        // Runs even after the final failure has dismissed the dialog, e.g. 3 of 3 gives 100.
        progressDialog.setProgress(progress);
    }

    /**
     * Called only after every pending file has uploaded, or when there were none; info decides
     * whether to create or edit.
     */
    private void addService() {
        if (info != null) {
            presenter.addService(createPostData());
        } else {
            presenter.editService(createPostData());
        }
    }

    /**
     * Returns RESULT_OK to whatever started the host activity, then closes it.
     */
    @Override
    public void addServiceSuccess() {
        ToastUtils.show("提交成功");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void editServiceSuccess() {
        ToastUtils.show("提交成功");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFail(String errorCode, String errorDesc) {
        btn_commit.setEnabled(true);
    }

    private ServicePsot createPostData() {
        ServicePsot postData = new ServicePsot();
        if (info != null) {
            // A new record is tied to the order from the init info; an edit targets the id held by
            // the host activity.
            postData.setOrdersId(info.getOrdersId().toString());
        } else {
            postData.setServiceRecordId(activity.getId());
        }
        // Every record posted from this form has service type "4".
        postData.setServiceType("4");
        postData.setTitle(et_title.getContent());
        postData.setContent(et_note.getContent());
        // The deadline is sent as the text shown in the field, in the format set by the default
        // value, the picker or loadData.
        postData.setDeadline(ti_plan_compelete_time.getContent());
        postData.setContacts(et_receive_contract.getContent());
        postData.setContactsPhone(et_receive_phone.getContent());
        postData.setAddress(et_receive_address.getContent());
        postData.setReceiveCompany(et_receive_company.getContent());
        // uploadedFiles holds both the existing and the newly uploaded files, serialized as JSON
        // with fastjson; the field stays unset when there are none.
        if (uploadedFiles.size() > 0) {
            postData.setFileUrlArr(JSONArray.toJSONString(uploadedFiles));
        }
        postData.setAddServeAndSendMsg(sendMsgTag);
        // Only the second dialog option maps to mode "1"; anything else, including an empty field,
        // maps to "2".
        if (ti_service_initiate_type.getContent().equals("被动服务")) {
            postData.setServiceMode("1");
        } else {
            postData.setServiceMode("2");
        }
        // The same flag that loadData restores from getIsSecret.
        if (cb_send_message.isChecked()) {
            postData.setIsSecret("1");
        } else {
            postData.setIsSecret("0");
        }
        return postData;
    }

    /**
     * Only the title, time and note are required; the contact and address fields may be empty.
     */
    private Boolean checkData() {
        if (TextUtils.isEmpty(et_title.getContent())) {
            return false;
        }
        if (TextUtils.isEmpty(time)) {
            return false;
        }
        if (TextUtils.isEmpty(et_note.getContent())) {
            return false;
        }
        return true;
    }

    public void showInitiateTypeDialog() {
        // The list order matters: onSelection maps position 0 and 1 back to these same labels.
        List<String> mData = Arrays.asList("主动服务", "被动服务");
        new MaterialDialog.Builder(getContext())
                .contentColor(getResources().getColor(R.color.color_text_dark))
                .items(mData)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        switch (position) {
                            case 0:
                                ti_service_initiate_type.setContent("主动服务");
                                break;
                            case 1:
                                ti_service_initiate_type.setContent("被动服务");
                                break;
                        }
                    }
                }).show();
    }

    /**
     * 获取文件路径
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        Activity activity = getActivity();
        // A cancelled selection returns early and leaves every list unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_FILE_LIST:
                List<FileBean> pathList = null;
                //获取选中的返回路径值
                pathList = (List<FileBean>) resultData.getSerializableExtra("EXTRA_DATA_PATH");
                if (pathList == null) {
                    pathList = new ArrayList<>();
                }
                // The lists are rebuilt with uploaded files first, then the new selection, which
                // replaces the earlier pending files rather than adding to them.
                unUploadFiles.clear();
                allFileBeans.clear();

                unUploadFiles.addAll(pathList);
                allFileBeans.addAll(uploadedFiles);
                allFileBeans.addAll(unUploadFiles);
                fileAdapter.notifyDataSetChanged();
                // Same rule as elsewhere: the add button hides once the combined list reaches 9.
                if (allFileBeans.size() < maxFileCount) {
                    iv_file_add.setVisibility(View.VISIBLE);
                } else {
                    iv_file_add.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Delegates to the host activity, so this fragment needs a ServiceAddActivity as its host.
     */
    @Override
    public void showLoading(String msg) {
        ((ServiceAddActivity) getActivity()).showLoading(msg);
    }

    @Override
    public void hideLoading() {
        ((ServiceAddActivity) getActivity()).hideLoading();
    }
}
