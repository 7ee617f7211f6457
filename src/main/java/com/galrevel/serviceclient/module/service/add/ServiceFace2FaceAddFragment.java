/*
 * Form for creating or editing a face-to-face service record; which one depends on the argument
 * the fragment was built with. Init info means a new record tied to an order, and an existing
 * ServiceEdit means an edit. The user fills text fields, picks an area and attachments through
 * activities started for a result, and picks a date and then a time through chained pickers. On
 * commit the form is validated, each pending local file is uploaded through the presenter, and the
 * upload callbacks count successes and failures. Once every file has succeeded, a ServicePsot is
 * built and sent as an add or an edit, and the host activity finishes on success. Three file lists
 * are kept in step: allFileBeans backs the adapter, unUploadFiles holds local files still to send,
 * and uploadedFiles holds remote files.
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
import android.widget.EditText;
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
import com.galrevel.serviceclient.module.common.AreaSelectActivity;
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
import java.util.List;

/**
 * 新建服务面访
 */

public class ServiceFace2FaceAddFragment extends BaseFragment implements ServiceFace2FaceAddContract.IServiceFace2FaceAddView {
    private final static String TAG = ServiceFace2FaceAddFragment.class.getSimpleName();
    /**
     * Host activity, cast in init. It supplies the service type dialog, any file it already holds,
     * the record id in edit mode, and the result and finish calls.
     */
    private ServiceAddActivity activity;
    /**
     * Set only when built by the add factory. Everywhere in this class, a non-null info means add
     * mode and null means edit mode.
     */
    private ServiceEditInitInfo info;
    /**
     * Set only when built by the edit factory; its fields are copied into the views by loadData.
     */
    private ServiceEdit data;
    private AddServiceFileAdapter fileAdapter;


    /**
     * Request codes that let onActivityResult tell the area picker's result from the file
     * picker's.
     */
    private static final int REQUEST_CODE_AREA_LIST = 101;
    private static final int REQUEST_CODE_FILE_LIST = 102;
    /**
     * Created only when there are pending files, so it exists only while uploads are in flight.
     */
    private ProgressDialog progressDialog;
    private int uploadSucceedCount;
    private int uploadFailCount;
    /**
     * Snapshot of the pending count taken when uploads start. unUploadFiles shrinks as each upload
     * succeeds, so the callbacks compare their counters against this fixed total instead.
     */
    private int unUploadFileCount;
    /**
     * Backs the adapter in display order: remote files first, then local ones after a file pick.
     * Uploaded entries replace their local entries in place.
     */
    private List<FileBean> allFileBeans = new ArrayList<>();
    private List<FileBean> unUploadFiles = new ArrayList<>();
    private List<FileBean> uploadedFiles = new ArrayList<>();
    /**
     * Cap on attachments. The add button hides once allFileBeans reaches it, and the picker is
     * offered only the slots not taken by remote files.
     */
    private int maxFileCount = 9;
    private ServiceFace2FaceAddPresenter presenter = new ServiceFace2FaceAddPresenter(this);

    /**
     * Required service time text, set by the date/time pickers or by loadData; checkData only
     * tests that it is non-empty.
     */
    private String time;
    private String provinceId;
    /**
     * Area ids from the area picker or from loadData. Both must be non-empty to pass validation.
     */
    private String cityId;

    /**
     * Sent as the add-and-send-message flag; commit sets it to "0" before uploading.
     */
    private String sendMsgTag = "0";

    @BindView(R.id.ti_company)
    TextItem ti_company;
    @BindView(R.id.ti_service_type)
    TextItem ti_service_type;
    @BindView(R.id.ti_goods)
    TextItem ti_goods;
    @BindView(R.id.ti_area)
    TextItem ti_area;
    @BindView(R.id.et_title)
    EditTextItem et_title;
    @BindView(R.id.et_address)
    EditTextItem et_address;
    @BindView(R.id.et_contact)
    EditTextItem et_contact;
    @BindView(R.id.et_phone)
    EditTextItem et_phone;
    @BindView(R.id.et_note)
    EditText et_note;
    @BindView(R.id.file_recycler_view)
    RecyclerView rvFile;
    @BindView(R.id.ti_time)
    TextItem ti_time;
    @BindView(R.id.ti_service_initiate_type)
    TextItem ti_service_initiate_type;
    @BindView(R.id.ti_face_type)
    TextItem ti_face_type;
    @BindView(R.id.iv_file_add)
    ImageView iv_file_add;
    @BindView(R.id.btn_commit)
    Button btn_commit;

    @BindView(R.id.cb_send_message)
    CheckBox cb_send_message;


    /**
     * Builds the add-mode fragment; only INIT_INFO is put in the arguments, so init reads DATA as
     * null.
     */
    public static ServiceFace2FaceAddFragment newInstance(ServiceEditInitInfo info) {
        ServiceFace2FaceAddFragment fragment = new ServiceFace2FaceAddFragment();
        Bundle args = new Bundle();
        args.putSerializable("INIT_INFO", info);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the edit-mode fragment; only DATA is put in the arguments, so info stays null and
     * commit asks for confirmation.
     */
    public static ServiceFace2FaceAddFragment newInstance(ServiceEdit data) {
        ServiceFace2FaceAddFragment fragment = new ServiceFace2FaceAddFragment();
        Bundle args = new Bundle();
        args.putSerializable("DATA", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_face_to_face, container, false);
        // Binds the @BindView fields to this layout. They stay null until this runs, and init
        // depends on them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must come first: it reads the arguments into data and creates the adapter that
        // loadData's file lists feed.
        init();
        if (data != null) {
            loadData(data);
        }
    }

    private void init() {
        // The host must be a ServiceAddActivity, otherwise this cast throws.
        activity = (ServiceAddActivity) getActivity();
        info = (ServiceEditInitInfo) getArguments().getSerializable("INIT_INFO");
        data = (ServiceEdit) getArguments().getSerializable("DATA");

        rvFile.setLayoutManager(new LinearLayoutManager(getContext()));
        fileAdapter = new AddServiceFileAdapter(allFileBeans);
        rvFile.setAdapter(fileAdapter);
        fileAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks on the name open the file and clicks on the delete icon remove it; other
                // child views are ignored.
                FileBean item = fileAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_name:
                        openFile(item);
                        break;
                    case R.id.iv_delete:
                        deleteFile(item);
                        break;
                }
            }
        });

        // add current upload file
        if (activity.getCurrentFileBean() != null) {
            // A file the host activity already holds is queued as a pending local file, so it is
            // uploaded on commit like any picked file.
            unUploadFiles.add(activity.getCurrentFileBean());
            allFileBeans.add(activity.getCurrentFileBean());
            // The add button stays visible only while there is room below maxFileCount; with one
            // file out of 9 it stays visible.
            if (allFileBeans.size() < maxFileCount) {
                iv_file_add.setVisibility(View.VISIBLE);
            } else {
                iv_file_add.setVisibility(View.GONE);
            }
        }


        // Add mode shows the company and goods names from the order; edit mode fills them in
        // loadData instead.
        if (info != null) {
            ti_company.setContent(info.getCompanyName());
            ti_goods.setContent(info.getGoodsName());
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

        ti_face_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFaceTypeDialog();
            }
        });


        ti_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The area picker reports back through onActivityResult with
                // REQUEST_CODE_AREA_LIST.
                AreaSelectActivity.start(getContext(), ServiceFace2FaceAddFragment.this, 1, REQUEST_CODE_AREA_LIST);
            }
        });

        ti_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date picker opens first. Its year, month and day are kept final so the time
                // picker's callback can join them with the hour and minute. The current time
                // string is passed to both pickers.
                DatePickerUtils.initDate(getFragmentManager(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog datePickerDialog, final int year, final int month, final int dayOfMonth) {
                        TimePickerUtils.initTime(getFragmentManager(), new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePickerDialog timePickerDialog, int hourOfDay, int minute, int second) {
                                // The field and the displayed text get the same string. checkData
                                // tests the field, while createPostData sends the displayed text.
                                time = DatePickerUtils.dateForm(year, month, dayOfMonth) + " "
                                        + TimePickerUtils.dateForm(hourOfDay, minute);
                                ti_time.setContent(DatePickerUtils.dateForm(year, month, dayOfMonth) + " "
                                        + TimePickerUtils.dateForm(hourOfDay, minute));
                            }
                        }, time);
                    }
                }, time);
            }
        });

        iv_file_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current pending files and the free slots left after remote files.
                // With 3 remote files, up to 6 local files can be chosen, and the picker's list
                // then replaces unUploadFiles.
                MultipleFileSelectActivity.startActivityForResult(getActivity(), ServiceFace2FaceAddFragment.this,
                        unUploadFiles, maxFileCount - uploadedFiles.size(), REQUEST_CODE_FILE_LIST);
            }
        });

        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Stops at a toast when any required field is empty; nothing is uploaded.
                if (!checkData()) {
                    ToastUtils.show("请把必选项填写完整");
                    return;
                } else {
                    sendMsgTag = "0";
                }

                // Add mode submits at once. The button is disabled to block a second submit until
                // onFail or an all-files-done failure enables it again.
                if (info != null) {
                    btn_commit.setEnabled(false);
                    uploadFiles();
                } else {
                    // Edit mode asks for confirmation first, and uploading starts from the
                    // dialog's negative listener.
                    final CommonDefinedDialog commonDialog = new CommonDefinedDialog(getActivity(), "提示", "是否确认修改工单信息？");
                    commonDialog.setNegativeListener(new CommonDefinedDialog.NegativeListener() {
                        @Override
                        public void OnClick() {
                            btn_commit.setEnabled(false);
                            uploadFiles();
                        }
                    });
                    commonDialog.show();
                }
            }
        });
    }

    /**
     * Returns false at the first empty required value: title, area ids, address, time, contact, or
     * phone. The three pick-list fields are not checked.
     */
    private Boolean checkData() {
        if (TextUtils.isEmpty(et_title.getContent())) {
            return false;
        }
        if (TextUtils.isEmpty(provinceId) || TextUtils.isEmpty(cityId)) {
            return false;
        }
        if (TextUtils.isEmpty(et_address.getContent())) {
            return false;
        }
        if (TextUtils.isEmpty(time)) {
            return false;
        }
        if (TextUtils.isEmpty(et_contact.getContent())) {
            return false;
        }
        if (TextUtils.isEmpty(et_phone.getContent())) {
            return false;
        }
        return true;
    }

    private void loadData(ServiceEdit data) {

        // The service type cannot be changed when editing.
        ti_service_type.setEnabled(false);
        ti_company.setContent(data.getCompanyName());
        ti_goods.setContent(data.getGoodsName());
        ti_service_type.setContent(data.getServiceTypeName());
        ti_service_initiate_type.setContent(data.getServiceModeStr());
        // Only the province name is shown. The city comes through only as cityId below.
        ti_area.setContent(data.getProvince());
        // Server time in millis is shown as yyyy-MM-dd HH:mm:ss.
        ti_time.setContent(TimeUtils.millis2String(data.getServiceTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
        et_title.setContent(data.getTitle());
        et_address.setContent(data.getAddress());
        et_contact.setContent(data.getContacts());
        et_phone.setContent(data.getContactsPhone());
        et_note.setText(data.getContent());

        // 已上传的文件
        if (data.getServiceRecordFiles() != null && data.getServiceRecordFiles().size() > 0) {
            // Files already on the server go to uploadedFiles, so they are never uploaded again
            // but still appear in the list and in fileUrlArr.
            uploadedFiles.addAll(data.getServiceRecordFiles());
            allFileBeans.addAll(data.getServiceRecordFiles());
            if (allFileBeans.size() < maxFileCount) {
                iv_file_add.setVisibility(View.VISIBLE);
            } else {
                iv_file_add.setVisibility(View.GONE);
            }
        }

        // 是否发送短信
        if (data.getIsSecret()) {
            cb_send_message.setChecked(true);
        }

        // Loading the ids and the time lets an unchanged edit pass checkData without picking the
        // area and time again.
        provinceId = data.getProvinceId();
        cityId = data.getCityId();
        // Stored in the same format as the displayed time.
        time = TimeUtils.millis2String(data.getServiceTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * Removes the file from all three lists, whichever it came from; removal uses equals. A
     * removed remote file drops out of fileUrlArr on submit.
     */
    private void deleteFile(FileBean fileBean) {
        unUploadFiles.remove(fileBean);
        uploadedFiles.remove(fileBean);
        allFileBeans.remove(fileBean);
        fileAdapter.notifyDataSetChanged();

        if (allFileBeans.size() < maxFileCount) {
            iv_file_add.setVisibility(View.VISIBLE);
        } else {
            iv_file_add.setVisibility(View.GONE);
        }
    }

    private void openFile(FileBean fileBean) {
        // Pending files hold a local path in fileUrl and open directly. Remote files open from the
        // download cache, or are downloaded first and opened when the download succeeds.
        if (unUploadFiles.contains(fileBean)) {
            // Local
            FileReadActivity.start(getActivity(), fileBean.getFileUrl());
        } else if (DownloadUtils.isHaveDownloadByUrl(fileBean.getFileUrl())) {
            // Has been downloaded.
            String downFilePath = DownloadUtils.getDownFilePath(fileBean.getFileUrl());
            FileReadActivity.start(getActivity(), downFilePath);
        } else {
            // Not downloaded.
            DownloadUtils.download(getActivity(), fileBean.getFileUrl(), fileBean.getFileName(), new DownloadUtils.FileDownLoadListener() {
                @Override
                public void onDownLoadSuccess(File file) {
                    FileReadActivity.start(getActivity(), file.getPath());
                }
            });
        }
    }

    private void uploadFiles() {
        // Counters are reset on every commit, so a retry after a failed round starts counting from
        // zero.
        unUploadFileCount = unUploadFiles.size();
        uploadSucceedCount = 0;
        uploadFailCount = 0;
        // With no pending files there is nothing to wait for, so submission happens at once and no
        // progress dialog is created.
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
            // Not cancelable, so the user cannot leave the form while the upload callbacks are
            // still arriving.
            progressDialog.setCancelable(false);
            progressDialog.onStart();
            progressDialog.show();
            for (FileBean fileBean : unUploadFiles) {
                // For pending files fileUrl is a local path, so it is wrapped as a File for
                // upload.
                File file = new File(fileBean.getFileUrl());
                presenter.updateFile(file);
            }
        }
    }

    /**
     * Called once per uploaded file. It records the remote copy and swaps it into the displayed
     * list. It submits when every file has succeeded, or shows an error once all have answered
     * with at least one failure.
     */
    @Override
    public void updateFileSuccess(UpdateFile data, String localPath) {
        uploadSucceedCount++;
        FileBean uploadedBean = new FileBean(data.getFileName(), data.getFileUrl());
        uploadedFiles.add(uploadedBean);
        // Finds the local entry through FileBean equality on name and local path, then replaces it
        // at the same index so the list order holds.
        int localIndex = allFileBeans.indexOf(new FileBean(data.getFileName(), localPath));
        if (localIndex >= 0) {
            allFileBeans.set(localIndex, uploadedBean);
            fileAdapter.notifyDataSetChanged();
        }
        // Dropping the local entry means a retry after a partial failure uploads only the files
        // that failed.
        unUploadFiles.remove(new FileBean(data.getFileName(), localPath));
        // Submission happens only when successes equal the snapshot total; a single failure blocks
        // it.
        if (uploadSucceedCount == unUploadFileCount) {
            progressDialog.dismiss();
            showLoading("提交中...");
            addService();
        } else if (uploadSucceedCount + uploadFailCount == unUploadFileCount) {
            btn_commit.setEnabled(true);
            progressDialog.dismiss();
            ToastUtils.show("文件上传失败，请重试");
        } else {
            // Fraction answered, rounded to 2 places, then scaled to a percentage. For example, 2
            // of 3 gives 0.67, which becomes 67.
            BigDecimal bigDecimalUrl = (new BigDecimal(uploadSucceedCount + uploadFailCount)
                    .divide(new BigDecimal(unUploadFileCount), 2, BigDecimal.ROUND_HALF_UP)).multiply(new BigDecimal(100));
            int pro = bigDecimalUrl.intValue();
            progressDialog.setProgress(pro);
        }
    }

    /**
     * A failed upload counts toward the total answered. When it is the last answer, the button is
     * enabled again and an error toast is shown; otherwise only the progress bar moves.
     */
    @Override
    public void updateFileFail() {
        uploadFailCount++;
        if (uploadSucceedCount + uploadFailCount == unUploadFileCount) {
            btn_commit.setEnabled(true);
            progressDialog.dismiss();
            ToastUtils.show("文件上传失败，请重试");
        }

        // Same percentage as on success; for example, 1 of 4 answered gives 0.25, which becomes
        // 25.
        BigDecimal bigDecimalUrl = (new BigDecimal(uploadSucceedCount + uploadFailCount)
                .divide(new BigDecimal(unUploadFileCount), 2, BigDecimal.ROUND_HALF_UP)).multiply(new BigDecimal(100));
        int pro = bigDecimalUrl.intValue();
        progressDialog.setProgress(pro);
    }

    /**
     * Runs only after all pending files are on the server, so the post data lists remote URLs
     * only.
     */
    private void addService() {
        if (info != null) {
            presenter.addService(createPostData());
        } else {
            presenter.editService(createPostData());
        }
    }

    @Override
    public void addServiceSuccess() {
        ToastUtils.show("提交成功");
        // RESULT_OK tells the caller a record was saved before this screen closes.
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
    public void onFail(String code, String msg) {
        btn_commit.setEnabled(true);
    }

    @Override
    public void showLoading(String msg) {
        ((ServiceAddActivity) getActivity()).showLoading(msg);
    }

    @Override
    public void hideLoading() {
        ((ServiceAddActivity) getActivity()).hideLoading();
    }

    /**
     * Builds the request from the current view contents, not from the loaded ServiceEdit. Add mode
     * links it to the order, and edit mode to the record id from the host activity.
     */
    private ServicePsot createPostData() {
        ServicePsot data = new ServicePsot();
        if (info != null) {
            data.setOrdersId(info.getOrdersId().toString());
        } else {
            data.setServiceRecordId(activity.getId());
        }
        data.setServiceType("6"); // 服务面访固定值为6
        data.setTitle(et_title.getContent());
        data.setContent(et_note.getText().toString());
        data.setServiceTime(ti_time.getContent());
        data.setProvinceId(provinceId);
        data.setCityId(cityId);
        data.setAddress(et_address.getContent());
        data.setContacts(et_contact.getContent());
        data.setContactsPhone(et_phone.getContent());
        if (uploadedFiles.size() > 0) {
            // Omitted when there are no remote files. Otherwise it holds the JSON array of
            // uploadedFiles.
            data.setFileUrlArr(JSONArray.toJSONString(uploadedFiles));
        }
        data.setAddServeAndSendMsg(sendMsgTag);
        // Only the exact passive label maps to "1". Any other text, including an unpicked field,
        // maps to "2".
        if (ti_service_initiate_type.getContent().equals("被动服务")) {
            data.setServiceMode("1"); //1被动 2主动
        } else {
            data.setServiceMode("2"); //1被动 2主动
        }
        // Only the exact ordinary-visit label maps to "1". Anything else, including no choice,
        // maps to "2".
        if (ti_face_type.getContent().equals("普通上门")) {
            data.setDoorType("1");
        } else {
            data.setDoorType("2");
        }
        if (cb_send_message.isChecked()) {
            data.setIsSecret("1");
        } else {
            data.setIsSecret("0");
        }
        return data;
    }

    /**
     * Sets the displayed label, which createPostData later compares to pick the service mode.
     */
    public void showInitiateTypeDialog() {
        final List<String> items = Arrays.asList("主动服务", "被动服务");
        new MaterialDialog.Builder(getContext())
                .contentColor(getResources().getColor(R.color.color_text_dark))
                .items(items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog materialDialog, View view, int position, CharSequence text) {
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

    /**
     * Sets the displayed label, which createPostData later compares to pick the door type.
     */
    public void showFaceTypeDialog() {
        final List<String> items = Arrays.asList("普通上门", "案源上门");
        new MaterialDialog.Builder(getContext())
                .contentColor(getResources().getColor(R.color.color_text_dark))
                .items(items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog materialDialog, View view, int position, CharSequence text) {
                        switch (position) {
                            case 0:
                                ti_face_type.setContent("普通上门");
                                break;
                            case 1:
                                ti_face_type.setContent("案源上门");
                                break;
                        }
                    }
                })
                .show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker changes nothing, so the previous area and files stay.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_AREA_LIST:
                // The ids feed validation and the request; the name is only shown.
                provinceId = data.getStringExtra("PROVINCE_ID");
                cityId = data.getStringExtra("CITY_ID");
                ti_area.setContent(data.getStringExtra("NAME"));
                break;
            case REQUEST_CODE_FILE_LIST:
                // The picker returns the full chosen set of local files. A null result is treated
                // as empty, which clears all pending files.
                List<FileBean> allFiles = (List<FileBean>) data.getSerializableExtra("EXTRA_DATA_PATH");
                if (allFiles == null) {
                    allFiles = new ArrayList<>();
                }

                // The list is rebuilt as remote files followed by the new local picks, so remote
                // files are kept whatever the picker returned.
                unUploadFiles.clear();
                allFileBeans.clear();
                unUploadFiles.addAll(allFiles);
                allFileBeans.addAll(uploadedFiles);
                allFileBeans.addAll(unUploadFiles);
                fileAdapter.notifyDataSetChanged();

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
}
