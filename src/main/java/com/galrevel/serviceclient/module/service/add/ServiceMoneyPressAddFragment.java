/*
 * A form, hosted by ServiceAddActivity, that creates a new collection service record from init
 * info or edits an existing one from passed record data. Which mode applies depends on which of
 * the two arguments is non-null. Fields are filled by init and loadData, and choices come from
 * MaterialDialog lists. Attached files live in three lists shown through one adapter. On submit,
 * required fields are validated and each local file is uploaded through the presenter; success and
 * failure callbacks are counted, and only when every upload succeeds is the post object built and
 * sent as an add or an edit. Success finishes the host activity with RESULT_OK, while any failure
 * re-enables the submit button.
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
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.AddServiceFileAdapter;
import com.galrevel.serviceclient.base.BaseFragment;
import com.galrevel.serviceclient.entity.FileBean;
import com.galrevel.serviceclient.model.DebtCollector;
import com.galrevel.serviceclient.model.ServiceEdit;
import com.galrevel.serviceclient.model.ServiceEditInitInfo;
import com.galrevel.serviceclient.model.ServicePsot;
import com.galrevel.serviceclient.model.UpdateFile;
import com.galrevel.serviceclient.module.common.FileReadActivity;
import com.galrevel.serviceclient.module.common.file.MultipleFileSelectActivity;
import com.galrevel.serviceclient.utils.DownloadUtils;
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.view.CommonDefinedDialog;
import com.galrevel.serviceclient.view.EditTextItem;
import com.galrevel.serviceclient.view.TextItem;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 催款服务 添加
 */
public class ServiceMoneyPressAddFragment extends BaseFragment implements ServiceMoneyPressAddContract.IServiceMoneyPressAddView {

    private static final String TAG = ServiceMoneyPressAddFragment.class.getSimpleName();

    /**
     * Request code passed to MultipleFileSelectActivity and matched in onActivityResult to read
     * back the chosen local files.
     */
    private static final int REQUEST_CODE_FILE_LIST = 102;

    @BindView(R.id.ti_company)
    TextItem ti_company;
    @BindView(R.id.ti_goods)
    TextItem ti_goods;
    @BindView(R.id.ti_service_type)
    TextItem ti_service_type;
    @BindView(R.id.ti_service_initiate_type)
    TextItem ti_service_initiate_type;  // 服务发起类型

    @BindView(R.id.et_company)
    EditTextItem et_company;
    @BindView(R.id.et_contact)
    EditTextItem et_contact;
    @BindView(R.id.et_phone)
    EditTextItem et_phone;

    @BindView(R.id.ti_debt_collector)
    TextItem ti_debt_collector; // 催收负责人


    @BindView(R.id.et_debt_company)
    EditTextItem et_debt_company;
    @BindView(R.id.et_debt_contact)
    EditTextItem et_debt_contact;
    @BindView(R.id.et_debt_phone)
    EditTextItem et_debt_phone;
    @BindView(R.id.et_debt_amount)
    EditTextItem et_debt_amount;
    @BindView(R.id.ti_have_send_laywer_letter)
    TextItem ti_have_send_laywer_letter; // 是否有发律师函


    @BindView(R.id.et_note)
    EditText et_note;
    @BindView(R.id.et_program)
    EditText et_program;

    @BindView(R.id.file_recycler_view)
    RecyclerView rvFile;

    @BindView(R.id.iv_file_add)
    ImageView iv_file_add;

    @BindView(R.id.btn_commit)
    Button btn_commit;

    /**
     * Set by a cast in init, so the fragment must be hosted by ServiceAddActivity. It supplies the
     * preselected file, the service type dialog, the record id for edits and the loading overlay,
     * and it is finished on success.
     */
    private ServiceAddActivity activity;

    /**
     * Each newInstance stores only one argument key, so exactly one of info and data is non-null.
     * A non-null info means create mode; the submit handler, addService and createPostData all
     * branch on it.
     */
    private ServiceEditInitInfo info;
    private ServiceEdit data;

    private AddServiceFileAdapter fileAdapter;
    /**
     * allFileBeans is what the adapter displays. unUploadFiles holds local paths still to send,
     * and uploadedFiles holds remote entries. A file moves from unUploadFiles to uploadedFiles
     * when its upload succeeds.
     */
    private List<FileBean> allFileBeans = new ArrayList<>();
    private List<FileBean> unUploadFiles = new ArrayList<>(); // 未上传文件列表 即：选择的本地文件列表
    private List<FileBean> uploadedFiles = new ArrayList<>(); // 上传后的网络文件列表
    /**
     * Cap on displayed files: the add icon is hidden once allFileBeans reaches 9. The selector is
     * allowed 9 minus the number already uploaded.
     */
    private int maxFileCount = 9;

    private ProgressDialog progressDialog;
    /**
     * Per-submit counters, reset in uploadFiles. The upload callbacks compare success plus failure
     * against unUploadFileCount to know when the batch has finished.
     */
    private int unUploadFileCount;
    private int uploadSucceedCount;
    private int uploadFailCount;

    /**
     * Principal choices, taken from info in create mode or from the record in edit mode.
     * debtCollectorId is assigned only in showDebtCollectorDialog's callback, so it stays null
     * until a choice is made there.
     */
    private List<DebtCollector> listDebtCollector;
    private String debtCollectorId;

    /**
     * Built with this fragment as its view; upload and submit results come back through the
     * IServiceMoneyPressAddView callbacks below.
     */
    private ServiceMoneyPressAddPresenter presenter = new ServiceMoneyPressAddPresenter(this);

    /**
     * Create-mode factory that stores initInfo under "INIT_INFO"; init reads it back under the
     * same key.
     */
    public static ServiceMoneyPressAddFragment newInstance(ServiceEditInitInfo initInfo) {
        ServiceMoneyPressAddFragment fragment = new ServiceMoneyPressAddFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("INIT_INFO", initInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Edit-mode factory that stores the record under "DATA"; onActivityCreated then fills the form
     * from it through loadData.
     */
    public static ServiceMoneyPressAddFragment newInstance(ServiceEdit data) {
        ServiceMoneyPressAddFragment fragment = new ServiceMoneyPressAddFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Touches views bound in onCreateView, so it runs from onActivityCreated after binding. It
     * reads the arguments, builds the file list and wires every click listener.
     */
    private void init() {
        activity = (ServiceAddActivity) getActivity();
        info = (ServiceEditInitInfo) getArguments().getSerializable("INIT_INFO");
        data = (ServiceEdit) getArguments().getSerializable("DATA");

        rvFile.setLayoutManager(new LinearLayoutManager(getContext()));
        fileAdapter = new AddServiceFileAdapter(allFileBeans);
        rvFile.setAdapter(fileAdapter);
        // Row child clicks: the delete icon removes the file from all lists, and the name opens
        // it.
        fileAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FileBean fileBean = (FileBean) fileAdapter.getItem(position);
                int id = view.getId();
                if (id == R.id.iv_delete) {
                    deleteFile(fileBean);
                } else if (id == R.id.tv_name) {
                    openFile(fileBean);
                }
            }
        });
        // 设置上个页面 选中的文件
        if (activity.getCurrentFileBean() != null) {
            // A file picked on the previous screen counts as local. Adding it to unUploadFiles
            // makes it upload on submit, and adding it to allFileBeans makes it show in the list.
            unUploadFiles.add(activity.getCurrentFileBean());
            allFileBeans.add(activity.getCurrentFileBean());
            if (allFileBeans.size()<maxFileCount){
                iv_file_add.setVisibility(View.VISIBLE);
            } else {
                iv_file_add.setVisibility(View.GONE);
            }
        }
        if(info!=null){
            // In create mode the client company is prefilled with the same company name as the
            // header. getContactList must be non-null here.
            ti_company.setContent(info.getCompanyName());
            ti_goods.setContent(info.getGoodsName());
            et_company.setContent(info.getCompanyName());
            et_contact.setContent(info.getContactList().getName());
            et_phone.setContent(info.getContactList().getPhone());

            listDebtCollector = info.getPrincipalList();

        }
        // 选择服务类型
        ti_service_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showServiceTypeSelectDialog();
            }
        });
        // 选择服务发起类型
        ti_service_initiate_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInitiateTypeDialog();
            }
        });
        // 选择催收负责人
        ti_debt_collector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDebtCollectorDialog();
            }
        });
        // 是否有发送律师函
        ti_have_send_laywer_letter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHavaSendLaywerLetterDialog();
            }
        });
        // 添加文件
        iv_file_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The limit passed is maxFileCount minus already uploaded files, e.g. 3 uploaded
                // leaves 6. The returned list replaces unUploadFiles in onActivityResult.
                MultipleFileSelectActivity.startActivityForResult(getActivity(), ServiceMoneyPressAddFragment.this, unUploadFiles, maxFileCount - uploadedFiles.size(), REQUEST_CODE_FILE_LIST);
            }
        });
        // 提交
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(checkData()){
                    // Double.valueOf parses the amount text. Amounts of 1E10 (ten billion) or more
                    // are refused before any upload starts.
                    if(Double.valueOf(et_debt_amount.getContent())>=1E10){
                        ToastUtils.show("欠款金额超标");
                        return;
                    }
                    if(info!=null){
                        // Disabled before uploading so a second tap cannot start another batch;
                        // onFail or a failed batch re-enables it.
                        btn_commit.setEnabled(false);
                        uploadFiles();
                    } else {
                        // Edit mode asks for confirmation first, and the upload starts from the
                        // dialog's negative listener.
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
                } else{
                    ToastUtils.show("请把必选项填写完整");
                }
            }
        });

    }

    /**
     * Returns false at the first empty required field. The note and the initiate type are not
     * required here.
     */
    private Boolean checkData(){
        if(TextUtils.isEmpty(ti_debt_collector.getContent())){
            return false;
        }
        if(TextUtils.isEmpty(et_company.getContent())){
            return false;
        }
        if(TextUtils.isEmpty(et_contact.getContent())){
            return false;
        }
        if(TextUtils.isEmpty(et_phone.getContent())){
            return false;
        }
        if(TextUtils.isEmpty(et_debt_company.getContent())){
            return false;
        }
        if(TextUtils.isEmpty(et_debt_contact.getContent())){
            return false;
        }
        if(TextUtils.isEmpty(et_debt_phone.getContent())){
            return false;
        }
        if(TextUtils.isEmpty(et_debt_amount.getContent())){
            return false;
        }
        if(TextUtils.isEmpty(ti_have_send_laywer_letter.getContent())){
            return false;
        }
        if(TextUtils.isEmpty(et_program.getText().toString())){
            return false;
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bound views become usable only after ButterKnife.bind, which is why init waits for
        // onActivityCreated.
        View view = inflater.inflate(R.layout.fragment_service_money_press, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        // Edit mode overlays the record's values after init has wired the listeners and set up the
        // list.
        if (data != null) {
            loadData(data);
        }
    }

    /**
     * Copies the record into the views and locks the service type and program fields. It reuses
     * the record's principal list and registers the existing files as already uploaded, so they
     * are not sent again and only their remote entries go into the post.
     */
    private void loadData(ServiceEdit serviceEdit) {
        ti_service_type.setEnabled(false);

        ti_company.setContent(serviceEdit.getCompanyName());
        ti_goods.setContent(serviceEdit.getGoodsName());
        ti_service_type.setContent(serviceEdit.getServiceTypeName());
        ti_service_initiate_type.setContent(serviceEdit.getServiceModeStr());
        ti_debt_collector.setContent(serviceEdit.getPrincipalName());

        et_company.setContent(serviceEdit.getClientCompany());
        et_contact.setContent(serviceEdit.getClientContract());
        et_phone.setContent(serviceEdit.getClientPhone());

        et_debt_company.setContent(serviceEdit.getCompany());
        et_debt_contact.setContent(serviceEdit.getContract());
        et_debt_phone.setContent(serviceEdit.getContractPhone());
        et_debt_amount.setContent(serviceEdit.getCost());

        ti_have_send_laywer_letter.setContent(serviceEdit.getIsLetterStr());
        et_note.setText(serviceEdit.getContent());
        et_program.setText(serviceEdit.getProgram());
        et_program.setEnabled(false);

        listDebtCollector = serviceEdit.getPrincipalList();

        // Existing files count toward the 9-file cap, so the add icon visibility is recomputed
        // here.
        if (serviceEdit.getServiceRecordFiles() != null && serviceEdit.getServiceRecordFiles().size() > 0) {
            uploadedFiles.addAll(serviceEdit.getServiceRecordFiles());
            allFileBeans.addAll(serviceEdit.getServiceRecordFiles());
            if (allFileBeans.size()<maxFileCount){
                iv_file_add.setVisibility(View.VISIBLE);
            } else {
                iv_file_add.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Removing from all three lists relies on FileBean equality. Deleting an uploaded file also
     * drops it from the file array sent on submit.
     */
    private void deleteFile(FileBean fileBean) {
        unUploadFiles.remove(fileBean);
        uploadedFiles.remove(fileBean);
        allFileBeans.remove(fileBean);
        fileAdapter.notifyDataSetChanged();
        if (allFileBeans.size()<maxFileCount){
            iv_file_add.setVisibility(View.VISIBLE);
        } else {
            iv_file_add.setVisibility(View.GONE);
        }
    }

    /**
     * Local files open by path. Remote files open from the download cache when already fetched;
     * otherwise they are downloaded first and opened in the success callback.
     */
    private void openFile(FileBean fileBean) {
        if (unUploadFiles.contains(fileBean)) {
            FileReadActivity.start(getActivity(), fileBean.getFileUrl());
        } else {
            if (DownloadUtils.isHaveDownloadByUrl(fileBean.getFileUrl())) {
                String downFileName = DownloadUtils.getDownFilePath(fileBean.getFileUrl());
                FileReadActivity.start(getActivity(), downFileName);
            } else {
                DownloadUtils.download(getActivity(), fileBean.getFileUrl(), fileBean.getFileName(), new DownloadUtils.FileDownLoadListener() {
                    @Override
                    public void onDownLoadSuccess(File file) {
                        FileReadActivity.start(getActivity(), file.getPath());
                    }
                });
            }
        }
    }

    /**
     * 上传文件
     */
    private void uploadFiles() {
        // Counters reset on every submit. After a partial failure, successful files have already
        // moved to uploadedFiles, so a retry counts only what remains. Example: with 3 files, 2
        // succeed and 1 fails, so the retry uploads 1.
        unUploadFileCount = unUploadFiles.size();
        uploadSucceedCount = 0;
        uploadFailCount = 0;
        // With nothing local to send, the post goes straight out with no progress dialog.
        if (unUploadFileCount == 0) {
            addService();
            return;
        }
        // 创建进度条
        progressDialog = new ProgressDialog(getActivity(), R.style.CustomAlertDialog);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("文件上传");
        progressDialog.setMessage("上传中...");
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.setCancelable(false);
        progressDialog.onStart();
        progressDialog.show();
        // 上传文件
        for (FileBean fileBean : unUploadFiles) {
            File file = new File(fileBean.getFileUrl());
            presenter.updateFile(file);
        }
    }

    @Override
    public void updateFileSuccess(UpdateFile file, String localUrl) {
        uploadSucceedCount++;
        // 重新组织文件列表 将上传成功的文件加入到 uploadedFiles 中，将该文件从 unUploadFiles中删除
        FileBean uploadedBean = new FileBean(file.getFileName(), file.getFileUrl());
        uploadedFiles.add(uploadedBean);
        int localIndex = allFileBeans.indexOf(new FileBean(file.getFileName(), localUrl));
        if (localIndex >= 0) {
            allFileBeans.set(localIndex, uploadedBean);
            fileAdapter.notifyDataSetChanged();
        }
        unUploadFiles.remove(new FileBean(file.getFileName(), localUrl));
        // There are three outcomes. If all succeeded, the post is submitted. If all finished but
        // some failed, the batch stops and the button is re-enabled. Otherwise progress is shown.
        if (uploadSucceedCount == unUploadFileCount) {
            progressDialog.dismiss();
            showLoading("提交中...");
            addService();
        } else if (uploadSucceedCount + uploadFailCount == unUploadFileCount) {
            btn_commit.setEnabled(true);
            progressDialog.dismiss();
            ToastUtils.show("文件上传失败，请重试");
        } else {
            // Completed over total, rounded to 2 decimals, then scaled. Example: 1 of 3 gives 0.33
            // and progress 33; 3 of 4 gives 75.
            int progress = new BigDecimal(uploadSucceedCount + uploadFailCount).divide(new BigDecimal(unUploadFileCount), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue();
            progressDialog.setProgress(progress);
        }
    }

    @Override
    public void updateFileFail() {
        // 上传文件失败
        uploadFailCount++;
        // When this failure is the last outstanding callback, the batch is closed the same way as
        // in updateFileSuccess.
        if (uploadSucceedCount + uploadFailCount == unUploadFileCount) {
            btn_commit.setEnabled(true);
            progressDialog.dismiss();
            ToastUtils.show("文件上传失败，请重试");
        }
        int progress = new BigDecimal(uploadSucceedCount + uploadFailCount).divide(new BigDecimal(unUploadFileCount), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue();
        progressDialog.setProgress(progress);
    }

    /**
     * Both branches send the same post object; create mode calls addService and edit mode calls
     * editService.
     */
    private void addService() {
        if(info!=null){
            presenter.addService(createPostData());
        } else {
            presenter.editService(createPostData());
        }

    }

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
    public void onFail(String errorCode, String errorMessage) {
        btn_commit.setEnabled(true);
    }

    /**
     * Carries the order id in create mode or the host's record id in edit mode. The service type
     * is fixed at "9". Uploaded files are sent as a JSON array, and the field is omitted when none
     * exist.
     */
    private ServicePsot createPostData() {
        ServicePsot servicePsot = new ServicePsot();
        if(info!=null){
            servicePsot.setOrdersId(info.getOrdersId().toString());
        } else {
            servicePsot.setServiceRecordId(activity.getId());
        }
        servicePsot.setServiceType("9");
        servicePsot.setClientCompany(et_company.getContent()); // 客户公司
        servicePsot.setClientContract(et_contact.getContent()); // 客户联系人
        servicePsot.setClientPhone(et_phone.getContent()); // 客户电话
        servicePsot.setCompany(et_debt_company.getContent());
        servicePsot.setContract(et_debt_contact.getContent());
        servicePsot.setContractPhone(et_debt_phone.getContent());
        servicePsot.setCost(et_debt_amount.getContent());
        servicePsot.setContent(et_note.getText().toString());
        servicePsot.setProgram(et_program.getText().toString());
        servicePsot.setPrincipalId(debtCollectorId);
        if (uploadedFiles.size() > 0) {
            servicePsot.setFileUrlArr(JSONArray.toJSONString(uploadedFiles));
        }
        // Exact text match: "被动服务" gives mode "1", and any other text gives "2".
        if(ti_service_initiate_type.getContent().equals("被动服务")){
            servicePsot.setServiceMode("1");
        } else {
            servicePsot.setServiceMode("2");
        }
        // Exact text match: "有" gives "1", and anything else gives "0".
        if(ti_have_send_laywer_letter.getContent().equals("有")){
            servicePsot.setIsLetter("1");
        }else{
            servicePsot.setIsLetter("0");
        }

        return servicePsot;
    }

    /**
     * Index 0 and 1 set the two fixed labels that createPostData later compares by exact text.
     */
    public void showInitiateTypeDialog(){
        final List<String> contentList = Arrays.asList("主动服务","被动服务");
        new MaterialDialog.Builder(getContext())
                .contentColor(getResources().getColor(R.color.color_text_dark))
                .items(contentList)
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
                            default:
                                break;
                        }
                    }
                })
                .show();
    }

    /**
     * A choice stores the principal's name for display and its user id as a string for the post's
     * principal id.
     */
    public void showDebtCollectorDialog(){
        new MaterialDialog.Builder(getContext())
                .contentColor(getResources().getColor(R.color.color_text_dark))
                .items(listDebtCollector)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                       ti_debt_collector.setContent(listDebtCollector.get(which).getTrueName());
                       debtCollectorId = listDebtCollector.get(which).getUserId().toString();
                    }
                })
                .show();
    }

    /**
     * The chosen label is stored as text, and createPostData maps "有" to "1".
     */
    public void showHavaSendLaywerLetterDialog(){
        final List<String> contentList = Arrays.asList("有","无");
        new MaterialDialog.Builder(getContext())
                .contentColor(getResources().getColor(R.color.color_text_dark))
                .items(contentList)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        switch (which) {
                            case 0:
                                ti_have_send_laywer_letter.setContent("有");
                                break;
                            case 1:
                                ti_have_send_laywer_letter.setContent("无");
                                break;
                            default:
                                break;
                        }
                    }
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        // Cancelled or failed results change nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_FILE_LIST:
                // The selector returns the full local selection. It replaces unUploadFiles, and
                // the display is rebuilt with uploaded files first, then local ones. A null result
                // is treated as empty, which clears all local files.
                List<FileBean> fileBeans = (List<FileBean>) data.getSerializableExtra("EXTRA_DATA_PATH");
                if (fileBeans == null) {
                    fileBeans = new ArrayList<>();
                }
                unUploadFiles.clear();
                allFileBeans.clear();
                unUploadFiles.addAll(fileBeans);
                allFileBeans.addAll(uploadedFiles);
                allFileBeans.addAll(unUploadFiles);
                fileAdapter.notifyDataSetChanged();
                if (allFileBeans.size()<maxFileCount){
                    iv_file_add.setVisibility(View.VISIBLE);
                } else {
                    iv_file_add.setVisibility(View.GONE);
                }
                break;
            // Request code 998 returns text under "content" that replaces the program text, with
            // the cursor placed at its end. Null or empty text gives an empty field with the
            // cursor at 0.
            case 998:
                String resultString = data.getStringExtra("content");
                et_program.setText(StringUtil.isEmpty(resultString) ? "" : resultString);
                et_program.setSelection(StringUtil.isEmpty(resultString) ? 0 : resultString.length());
                break;
            default:
                break;
        }
    }


    @Override
    public void showLoading(String message) {
        ((ServiceAddActivity) getActivity()).showLoading(message);
    }

    @Override
    public void hideLoading() {
        ((ServiceAddActivity) getActivity()).hideLoading();
    }
}
