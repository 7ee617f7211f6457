/*
 * Fragment for creating or editing a service draft: it collects title, note, initiate type,
 * deadline and attachments, uploads new files through the presenter, then submits a ServicePsot.
 * The arguments choose the mode: INIT_INFO means add (info non-null), DATA means edit (info null,
 * record id taken from the host ServiceAddActivity). Attachments live in three lists kept in step:
 * uploadedFiles (on the server), unUploadFiles (local paths still to send) and allFileBeans, the
 * adapter's backing list of both. Submission runs commit click, uploadFiles, per-file success or
 * failure callbacks counted against unUploadFileCount, then addService once every file has
 * succeeded. init needs the views bound in onCreateView, which onActivityCreated guarantees.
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
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ServiceContractDraftAddFragment extends BaseFragment implements ServiceContractDraftAddContract.IServiceContractDraftAddView {


    /**
     * Request code passed to the file picker and matched in onActivityResult.
     */
    private static final int REQUEST_CODE_FILE_LIST = 102;
    private static final String TAG = ServiceContractDraftAddFragment.class.getSimpleName();
    @BindView(R.id.ti_goods)
    TextItem ti_goods;
    @BindView(R.id.ti_company)
    TextItem ti_company;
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
    @BindView(R.id.file_recycler_view)
    RecyclerView rvFile;

    @BindView(R.id.iv_file_add)
    ImageView iv_file_add;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.cb_send_message)
    CheckBox cb_send_message;
    /**
     * Adapter backing list holding both uploaded and pending entries; change it together with the
     * two lists below and follow with notifyDataSetChanged.
     */
    private List<FileBean> allFileBeans = new ArrayList<>();
    /**
     * Local files chosen but not yet sent; an entry leaves this list only when its upload
     * succeeds, so a retry resends just the files that failed.
     */
    private List<FileBean> unUploadFiles = new ArrayList<>();
    /**
     * Files already on the server; serialized into the post data on submit.
     */
    private List<FileBean> uploadedFiles = new ArrayList<>();
    private AddServiceFileAdapter fileAdapter;
    private ServiceAddActivity activity;
    /**
     * Attachment limit; the add icon is hidden once allFileBeans reaches it.
     */
    private int maxFileCount = 9;
    /**
     * Last deadline chosen in the pickers, passed back as their initial value; null until the user
     * picks one.
     */
    private String time;
    private ServiceEditInitInfo info;
    private ProgressDialog progressDialog;
    /**
     * Counters for one upload round, reset in uploadFiles; the round ends when succeeded plus
     * failed equals unUploadFileCount.
     */
    private int unUploadFileCount;
    private int uploadSucceedCount;
    private int uploadFailCount;
    private ServiceContractDraftAddPresenter presenter = new ServiceContractDraftAddPresenter(this);
    /**
     * Sent as the addServeAndSendMsg flag; reset to "0" on every commit.
     */
    private String sendMsgTag = "0";
    private ServiceEdit data;


    /**
     * Add-mode factory; init reads INIT_INFO and leaves data null.
     */
    public static ServiceContractDraftAddFragment newInstance(ServiceEditInitInfo info) {
        ServiceContractDraftAddFragment fragment = new ServiceContractDraftAddFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("INIT_INFO", info);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Edit-mode factory; info stays null, so commit asks for confirmation and submits through
     * editService.
     */
    public static ServiceContractDraftAddFragment newInstance(ServiceEdit serviceContract) {
        ServiceContractDraftAddFragment fragment = new ServiceContractDraftAddFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA", serviceContract);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void init() {
        // The cast requires the host to be ServiceAddActivity, which also supplies the service
        // type dialog, a preselected file and the record id in edit mode.
        activity = (ServiceAddActivity) getActivity();
        info = (ServiceEditInitInfo) getArguments().getSerializable("INIT_INFO");
        data = (ServiceEdit) getArguments().getSerializable("DATA");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvFile.setLayoutManager(layoutManager);
        fileAdapter = new AddServiceFileAdapter(allFileBeans);
        rvFile.setAdapter(fileAdapter);
        // Child clicks on a file row: the delete icon removes the file, the name opens it.
        fileAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FileBean item = fileAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_delete:
                        deleteFile(item);
                        break;
                    case R.id.tv_name:
                        openFile(item);
                        break;
                }
            }
        });
        // A file already chosen in the host activity starts out as a pending upload.
        if (activity.getCurrentFileBean() != null) {
            unUploadFiles.add(activity.getCurrentFileBean());
            allFileBeans.add(activity.getCurrentFileBean());
            if (allFileBeans.size() < maxFileCount) {
                iv_file_add.setVisibility(View.VISIBLE);
            } else {
                iv_file_add.setVisibility(View.GONE);
            }
        }
        // Add mode prefills company and goods and proposes a deadline 24 hours ahead; opened at
        // 09:15, the field shows the next day at 09:15 in yyyy-MM-dd HH:mm form.
        if (info != null) {
            ti_company.setContent(info.getCompanyName());
            ti_goods.setContent(info.getGoodsName());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            long millis = System.currentTimeMillis();
            // 86,400,000 ms; the int product fits below the int maximum before widening to long.
            long oneDay = 60 * 60 * 1000 * 24;
            Date date = new Date(millis + oneDay);
            ti_plan_compelete_time.setContent(TimeUtils.date2String(date, format));
        }
        ti_service_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.showServiceTypeSelectDialog();
            }
        });
        ti_service_initiate_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInitiateTypeDialog();
            }
        });

        ti_plan_compelete_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Date first, then time: the time picker opens only after a date is set, and both
                // results are joined into one "date time" string.
                DatePickerUtils.initDate(getFragmentManager(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
                        TimePickerUtils.initTime(getFragmentManager(), new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePickerDialog dialog, int hourOfDay, int minute, int second) {
                                time = (DatePickerUtils.dateForm(year, monthOfYear, dayOfMonth)
                                        + " " + TimePickerUtils.dateForm(hourOfDay, minute));
                                ti_plan_compelete_time.setContent(DatePickerUtils.dateForm(year, monthOfYear, dayOfMonth)
                                        + " " + TimePickerUtils.dateForm(hourOfDay, minute));
                            }
                        }, time);
                    }
                }, time);
            }
        });

        iv_file_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker gets the pending files as its current selection and a limit of
                // maxFileCount minus uploaded files; 3 uploaded leaves room for 6 new ones.
                MultipleFileSelectActivity.startActivityForResult(getActivity(), ServiceContractDraftAddFragment.this, unUploadFiles,
                        maxFileCount - uploadedFiles.size(), REQUEST_CODE_FILE_LIST);
            }
        });
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkData()) {
                    ToastUtils.show("请把必选项填写完整");
                    return;
                    
                }
                sendMsgTag = "0";
                // In add mode the upload starts at once; in edit mode it starts from the
                // confirmation dialog's negative-button listener. The button is disabled first so
                // a second tap cannot start a parallel round.
                if (info != null) {
                    btn_commit.setEnabled(false);
                    uploadFiles();
                } else {
                    CommonDefinedDialog definedDialog = new CommonDefinedDialog(getActivity(), "提示", "是否确认修改工单信息？");
                    definedDialog.setNegativeListener(new CommonDefinedDialog.NegativeListener() {
                        @Override
                        public void OnClick() {
                            btn_commit.setEnabled(false);
                            uploadFiles();
                        }
                    });
                    definedDialog.show();
                }


            }
        });

    }

    /**
     * Only the title is required; every other field may be empty.
     */
    private Boolean checkData() {
        if (TextUtils.isEmpty(et_title.getContent())) {
            return false;
        }
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_contract_draft, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        // data is read in init, so loadData must come after it.
        if (data != null) {
            loadData(data);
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
        // The deadline is shown here with seconds, while the add-mode default uses HH:mm;
        // createPostData sends whichever text is displayed.
        ti_plan_compelete_time.setContent(TimeUtils.millis2String(data.getDeadline(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
        // Existing server files count as uploaded, so they are listed and are not uploaded again.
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

    }

    /**
     * The item is removed from all three lists because it may belong to either source list; the
     * add icon reappears once the count is below the limit.
     */
    private void deleteFile(FileBean item) {
        unUploadFiles.remove(item);
        uploadedFiles.remove(item);
        allFileBeans.remove(item);
        fileAdapter.notifyDataSetChanged();
        if (allFileBeans.size() < maxFileCount) {
            iv_file_add.setVisibility(View.VISIBLE);
        } else {
            iv_file_add.setVisibility(View.GONE);
        }
    }

    /**
     * Pending entries hold a local path and open directly; uploaded ones open from the download
     * cache, or after a download finishes.
     */
    private void openFile(FileBean item) {
        if (unUploadFiles.contains(item)) {
            FileReadActivity.start(getActivity(), item.getFileUrl());
        } else {
            if (DownloadUtils.isHaveDownloadByUrl(item.getFileUrl())) {
                String path = DownloadUtils.getDownFilePath(item.getFileUrl());
                FileReadActivity.start(getActivity(), path);
            } else {
                DownloadUtils.download(getActivity(), item.getFileUrl(), item.getFileName(), new DownloadUtils.FileDownLoadListener() {
                    @Override
                    public void onDownLoadSuccess(File file) {
                        FileReadActivity.start(getActivity(), file.getPath());
                    }
                });
            }

        }

    }

    /**
     * With nothing pending it submits straight away; otherwise each pending file gets its own
     * upload, and the callbacks decide when to submit.
     */
    private void uploadFiles() {
        unUploadFileCount = unUploadFiles.size();
        uploadFailCount = 0;
        uploadSucceedCount = 0;
        if (unUploadFileCount == 0) {
            addService();
        } else {
            progressDialog = new ProgressDialog(getActivity(), R.style.CustomAlertDialog);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle("文件上传");
            progressDialog.setMessage("上传中...");
            // progress is reported as a percentage
            progressDialog.setMax(100);
            progressDialog.setProgress(0);
            progressDialog.setCancelable(false);
            progressDialog.onStart();
            progressDialog.show();
            // Every upload is started here; completion is tracked only by the counters, not by
            // order.
            for (FileBean item : unUploadFiles) {
                File file = new File(item.getFileUrl());
                presenter.updateFile(file);
            }
        }
    }

    @Override
    public void updateFileSuccess(UpdateFile updateFile, String path) {
        uploadSucceedCount++;
        // The server entry replaces the local one in the adapter list. That entry is found by
        // rebuilding a FileBean from the server file name and the local path, which matches only
        // if FileBean equality compares those values and the server keeps the name.
        FileBean uploadedBean = new FileBean(updateFile.getFileName(), updateFile.getFileUrl());
        uploadedFiles.add(uploadedBean);
        int localIndex = allFileBeans.indexOf(new FileBean(updateFile.getFileName(), path));
        if (localIndex >= 0) {
            allFileBeans.set(localIndex, uploadedBean);
            fileAdapter.notifyDataSetChanged();
        }
        // Removing the pending entry is what lets a retry skip files that already succeeded.
        unUploadFiles.remove(new FileBean(updateFile.getFileName(), path));
        // If all files succeeded, the dialog closes and the record is submitted. If some failed
        // and all have reported, the round stops so the user can retry. Otherwise progress is
        // updated: 2 of 3 done gives 2/3 rounded to 0.67, times 100, so progress is 67.
        if (uploadSucceedCount == unUploadFileCount) {
            progressDialog.dismiss();
            addService();

        } else if (uploadSucceedCount + uploadFailCount == unUploadFileCount) {
            btn_commit.setEnabled(true);
            progressDialog.dismiss();
            ToastUtils.show("文件上传失败，请重试");
        } else {
            BigDecimal a = new BigDecimal(uploadSucceedCount + uploadFailCount);
            BigDecimal b = new BigDecimal(unUploadFileCount);
            int result = a.divide(b, 2, RoundingMode.HALF_UP).multiply(new BigDecimal(100)).intValue();
            progressDialog.setProgress(result);
        }
    }

    @Override
    public void updateFileFail() {
        // Failed files stay in unUploadFiles for the next round.
        uploadFailCount++;
        if (uploadSucceedCount + uploadFailCount == unUploadFileCount) {
            btn_commit.setEnabled(true);
            progressDialog.dismiss();
            ToastUtils.show("文件上传失败，请重试");
        }
        // Example: 1 success and 1 failure out of 4 gives 0.50, so progress is 50.
        BigDecimal a = new BigDecimal(uploadSucceedCount + uploadFailCount);
        BigDecimal b = new BigDecimal(unUploadFileCount);
        int result = a.divide(b, 2, RoundingMode.HALF_UP).multiply(new BigDecimal(100)).intValue();
        progressDialog.setProgress(result);
    }

    /**
     * Add mode posts with the order id; edit mode posts with the record id.
     */
    private void addService() {
        if (info != null) {
            presenter.addService(createPostData());
        } else {
            presenter.editService(createPostData());
        }

    }

    /**
     * Both success paths return RESULT_OK to the activity's caller and close it.
     */
    @Override
    public void addServiceSuccess() {
        btn_commit.setEnabled(true);
        ToastUtils.show("提交成功");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void editServiceSuccess() {
        btn_commit.setEnabled(true);
        ToastUtils.show("提交成功");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();

    }

    /**
     * Only re-enables commit; files uploaded in this round stay in uploadedFiles, so the next
     * commit goes straight to submission unless new files were added.
     */
    @Override
    public void onFail(String msg, String localizedMessage) {
        btn_commit.setEnabled(true);
    }


    /**
     * Builds the request from the current UI state; fileUrlArr is set only when at least one file
     * is uploaded, as a JSON array of the FileBean list.
     */
    private ServicePsot createPostData() {
        ServicePsot psot = new ServicePsot();
        if (info != null) {
            psot.setOrdersId(info.getOrdersId().toString());
        } else {
            psot.setServiceRecordId(activity.getId());
        }
        // The service type is always sent as "3", whatever the form shows.
        psot.setServiceType("3");
        psot.setTitle(et_title.getContent());
        psot.setContent(et_note.getContent());
        psot.setDeadline(ti_plan_compelete_time.getContent());
        if (uploadedFiles.size() > 0) {
            psot.setFileUrlArr(JSONArray.toJSONString(uploadedFiles));
        }
        psot.setAddServeAndSendMsg(sendMsgTag);
        // Only the label "被动服务" maps to mode 1; any other text, including an empty item, maps to
        // mode 2.
        if (ti_service_initiate_type.getContent().equals("被动服务")) {
            psot.setServiceMode("1");
        } else {
            psot.setServiceMode("2");
        }
        // The checkbox state goes out as isSecret, "1" when checked and "0" otherwise.
        if (cb_send_message.isChecked()) {
            psot.setIsSecret("1");
        } else {
            psot.setIsSecret("0");
        }

        return psot;
    }

    /**
     * Sets only the item label; createPostData turns the label into the mode code.
     */
    public void showInitiateTypeDialog() {
        List<String> names = new ArrayList<>();
        names.add("主动服务");
        names.add("被动服务");
        new MaterialDialog.Builder(getContext())
                .contentColor(getResources().getColor(R.color.color_text_dark))
                .items(names)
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
                })
                .show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity mContext = getActivity();
        // A cancelled pick leaves the lists unchanged.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_CODE_FILE_LIST:
                // The returned selection replaces all pending files, and a missing extra clears
                // them; the list is rebuilt as uploaded files first, then pending ones.
                List<FileBean> uploadFilePath = (List<FileBean>) data.getSerializableExtra("EXTRA_DATA_PATH");
                if(uploadFilePath ==null){
                    uploadFilePath = new ArrayList<>();
                }
                unUploadFiles.clear();
                allFileBeans.clear();
                unUploadFiles.addAll(uploadFilePath);
                allFileBeans.addAll(uploadedFiles);
                allFileBeans.addAll(unUploadFiles);
                fileAdapter.notifyDataSetChanged();
                if (allFileBeans.size() < maxFileCount) {
                    iv_file_add.setVisibility(View.VISIBLE);
                } else {
                    iv_file_add.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Loading indicators are delegated to the host activity, which must be a ServiceAddActivity.
     */
    @Override
    public void showLoading(String msg) {
        ((ServiceAddActivity)getActivity()).showLoading(msg);
    }

    @Override
    public void hideLoading() {
        ((ServiceAddActivity)getActivity()).hideLoading();
    }
}
