/*
 * Drives a form for creating or editing an "other" service record with a note and up to nine
 * attached files. Arguments choose the mode: INIT_INFO means add, and DATA means edit with
 * prefilled fields. On commit, the files not yet uploaded go to the presenter one request each,
 * and the success and failure callbacks are counted. The record is submitted only after every
 * upload in the round has succeeded. Three lists track files: uploadedFiles holds server-side
 * beans, unUploadFiles holds local picks, and allFileBeans is the adapter's list, kept equal to
 * the two combined. The hosting activity must be a ServiceAddActivity.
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
import com.galrevel.serviceclient.utils.DownloadUtils;
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.view.CommonDefinedDialog;
import com.galrevel.serviceclient.view.TextItem;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ServiceOtherAddFragment extends BaseFragment implements
        ServiceOtherAddContract.IServiceOtherAddView {
    private static final String TAG = ServiceOtherAddFragment.class.getSimpleName();

    /**
     * Request code that links the file picker's result to the branch in onActivityResult.
     */
    private static final int REQUEST_CODE_FILE_LIST = 102;

    private ServiceAddActivity activity;
    private ProgressDialog progressDialog;
    private String pathLocal;

    /**
     * Counters for one upload round. uploadFiles resets them, and the two callbacks compare their
     * sum with unUploadFileCount to tell when every upload has answered.
     */
    private int uploadSucceedCount;
    private int uploadFailCount;
    private int unUploadFileCount;

    @BindView(R.id.ti_company)
    TextItem ti_company;
    @BindView(R.id.ti_goods)
    TextItem ti_goods;
    @BindView(R.id.ti_service_type)
    TextItem ti_service_type;
    @BindView(R.id.ti_service_initiate_type)
    TextItem ti_service_initiate_type;

    @BindView(R.id.et_note)
    EditText et_note;


    @BindView(R.id.btn_commit)
    Button btn_commit;

    @BindView(R.id.iv_file_add)
    ImageView iv_file_add;


    @BindView(R.id.file_recycler_view)
    RecyclerView rvFile;
    private AddServiceFileAdapter fileAdapter;
    /**
     * The adapter holds this exact list, so it is only cleared and refilled in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<FileBean> allFileBeans = new ArrayList<>();
    private List<FileBean> unUploadFiles = new ArrayList<>();
    private List<FileBean> uploadedFiles = new ArrayList<>();

    /**
     * Upper limit on the number of attached files. The add button hides once allFileBeans reaches
     * this size.
     */
    private int maxFileCount = 9;

    /**
     * Created when the field is initialised, with this fragment as the view, so it exists before
     * any view callback can reach it.
     */
    private ServiceOtherAddPresenter presenter = new ServiceOtherAddPresenter(this);
    private ServiceEditInitInfo info;
    private ServiceEdit data;

    /**
     * Add mode: the init info supplies the order id and the company and goods labels, and its
     * presence later makes commit call addService.
     */
    public static ServiceOtherAddFragment newInstance(final ServiceEditInitInfo info) {
        ServiceOtherAddFragment serviceMoneyPressAddFragment = new ServiceOtherAddFragment();
        Bundle args = new Bundle();
        args.putSerializable("INIT_INFO", info);
        serviceMoneyPressAddFragment.setArguments(args);
        return serviceMoneyPressAddFragment;
    }

    /**
     * Edit mode: only DATA is set, so info stays null and commit goes through the confirm dialog
     * and then editService.
     */
    public static ServiceOtherAddFragment newInstance(final ServiceEdit info) {
        ServiceOtherAddFragment serviceMoneyPressAddFragment = new ServiceOtherAddFragment();
        Bundle args = new Bundle();
        args.putSerializable("DATA", info);
        serviceMoneyPressAddFragment.setArguments(args);
        return serviceMoneyPressAddFragment;
    }


    /**
     * Runs after ButterKnife has bound the views in onCreateView. It reads both arguments, and
     * exactly one of them is expected to be non-null.
     */
    private void init() {
        activity = (ServiceAddActivity) getActivity();
        info = (ServiceEditInitInfo) getArguments().getSerializable("INIT_INFO");
        data = (ServiceEdit) getArguments().getSerializable("DATA");

        rvFile.setLayoutManager(new LinearLayoutManager(getContext()));
        fileAdapter = new AddServiceFileAdapter(allFileBeans);
        rvFile.setAdapter(fileAdapter);
        fileAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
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


        // A file the activity already holds is queued as a local, not-yet-uploaded file, so it is
        // uploaded on commit together with later picks.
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


        // The picker gets the current local picks and the free slots left after server files: with
        // 3 uploaded files it allows up to 9 - 3 = 6 local picks.
        iv_file_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MultipleFileSelectActivity.startActivityForResult(getActivity(),
                        ServiceOtherAddFragment.this, unUploadFiles,
                        maxFileCount - uploadedFiles.size(),
                        REQUEST_CODE_FILE_LIST);
            }
        });

        // Commit requires a non-empty note. Add mode uploads straight away, while edit mode first
        // shows a confirm dialog whose negative listener starts the upload.
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkData()) {
                    if (info != null) {
                        uploadFiles();
                    } else {
                        CommonDefinedDialog commonDefinedDialog = new CommonDefinedDialog(getActivity(), "提示", "是否确认修改工单信息？");
                        commonDefinedDialog.setNegativeListener(new CommonDefinedDialog.NegativeListener() {
                            @Override
                            public void OnClick() {
                                uploadFiles();
                            }
                        });
                        commonDefinedDialog.show();
                    }

                } else {
                    ToastUtils.show("请把必选项填写完整");
                }
            }
        });
    }

    /**
     * The note is the only required field. Service type and mode labels are not checked here.
     */
    private Boolean checkData() {
        if (TextUtils.isEmpty(et_note.getText().toString())) {
            return false;
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_other, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * init must run before loadData, because loadData writes into the views, lists and data field
     * that init sets up.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        if (data != null) {
            loadData(data);
        }
    }

    /**
     * Edit mode: the service type is locked, and the record's existing files count as already
     * uploaded, so they are not sent again but are included in the submitted file list.
     */
    private void loadData(ServiceEdit data) {
        ti_service_type.setEnabled(false);
        ti_company.setContent(data.getCompanyName());
        ti_goods.setContent(data.getGoodsName());
        ti_service_type.setContent(data.getServiceTypeName());
        ti_service_initiate_type.setContent(data.getServiceModeStr());
        et_note.setText(data.getContent());

        if (data.getServiceRecordFiles() != null && data.getServiceRecordFiles().size() > 0) {
            uploadedFiles.addAll(data.getServiceRecordFiles());
            allFileBeans.addAll(data.getServiceRecordFiles());
            if (allFileBeans.size() < maxFileCount) {
                iv_file_add.setVisibility(View.VISIBLE);
            } else {
                iv_file_add.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A bean may be in either source list, so it is removed from both and from the shown list.
     * Deleting frees a slot, which can bring the add button back.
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


    /**
     * For a local pick the URL field holds a file path and is opened directly. A server file is
     * opened from the download cache if it is there, and otherwise downloaded first and opened
     * when the download succeeds.
     */
    private void openFile(FileBean fileBean) {
        if (unUploadFiles.contains(fileBean)) {
            FileReadActivity.start(getActivity(), fileBean.getFileUrl());
        } else {
            if (DownloadUtils.isHaveDownloadByUrl(fileBean.getFileUrl())) {
                String localPath = DownloadUtils.getDownFilePath(fileBean.getFileUrl());
                FileReadActivity.start(getActivity(), localPath);
            } else {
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


    /**
     * Starts a fresh round. With nothing to upload the record is submitted at once. Otherwise all
     * uploads are fired together, and the callbacks decide what happens when the last one answers.
     */
    private void uploadFiles() {
        unUploadFileCount = unUploadFiles.size();
        uploadSucceedCount = 0;
        uploadFailCount = 0;
        if (unUploadFileCount == 0) {
            addService();
        } else {
            progressDialog = new ProgressDialog(getActivity(), R.style.CustomAlertDialog);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle("文件上传");
            progressDialog.setMessage("上传中...");
            // progress is set as a percentage
            progressDialog.setMax(100);
            progressDialog.setProgress(0);
            // The dialog cannot be dismissed by the user, so it stays up until the callbacks close
            // it.
            progressDialog.setCancelable(false);
            progressDialog.onStart();
            progressDialog.show();

            for (FileBean fileBean : unUploadFiles) {
                File file = new File(fileBean.getFileUrl());
                presenter.updateFile(file);
            }
        }
    }

    /**
     * The second parameter is the local path sent with the upload. The shown entry is found
     * through a bean built from the server's file name and that path, replaced with the server
     * bean, and the local entry is dropped from the pending list.
     */
    @Override
    public void updateFileSuccess(UpdateFile updateFile, String fileName) {
        uploadSucceedCount++;
        FileBean uploadedBean = new FileBean(updateFile.getFileName(), updateFile.getFileUrl());
        uploadedFiles.add(uploadedBean);
        int shownIndex = allFileBeans.indexOf(new FileBean(updateFile.getFileName(), fileName));
        if (shownIndex >= 0) {
            allFileBeans.set(shownIndex, uploadedBean);
            fileAdapter.notifyDataSetChanged();
        }
        unUploadFiles.remove(new FileBean(updateFile.getFileName(), fileName));
        // Submission happens only when all uploads of the round succeeded. If the last reply
        // arrives after some uploads failed, the dialog closes with a failure toast and nothing is
        // submitted.
        if (uploadSucceedCount == unUploadFileCount) {
            progressDialog.dismiss();
            showLoading("提交中...");
            addService();
        } else if (uploadSucceedCount + uploadFailCount == unUploadFileCount) {
            progressDialog.dismiss();
            ToastUtils.show("文件上传失败，请重试");
        } else {
            // Finished uploads over the total, rounded half-up to two decimals and then scaled:
            // with 2 of 3 done, 2/3 gives 0.67 and then 67.
            int progess = (new BigDecimal(uploadSucceedCount + uploadFailCount)
                    .divide(new BigDecimal(unUploadFileCount), 2, BigDecimal.ROUND_HALF_UP)).multiply(new BigDecimal(100)).intValue();
            progressDialog.setProgress(progess);
        }
    }


    /**
     * Counts a failure. When this is the last reply of the round, the commit button is re-enabled
     * and the dialog is closed with a failure toast.
     */
    @Override
    public void updateFileFail() {
        uploadFailCount++;
        if (uploadSucceedCount + uploadFailCount == unUploadFileCount) {
            btn_commit.setEnabled(true);
            btn_commit.setEnabled(true);
            progressDialog.dismiss();
            ToastUtils.show("文件上传失败，请重试");
        }

        int progess = (new BigDecimal(uploadSucceedCount + uploadFailCount)
                .divide(new BigDecimal(unUploadFileCount), 2, BigDecimal.ROUND_HALF_UP)).multiply(new BigDecimal(100)).intValue();
        progressDialog.setProgress(progess);
    }

    /**
     * The mode set by the arguments decides the request: info means add, and otherwise the request
     * is an edit of the activity's record.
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
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void editServiceSuccess() {
        ToastUtils.show("提交成功");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /**
     * Re-enables commit after a rejected add or edit so the user can try again.
     */
    @Override
    public void onFail(String code, String message) {
        btn_commit.setEnabled(true);
    }

    /**
     * Sent unchanged with every request. Nothing on this screen changes it from "0".
     */
    private String sendMsgTag = "0"; //是否发送短信

    /**
     * Add mode sends the order id from the init info, and edit mode sends the record id held by
     * the activity. The service type is fixed to "11", and only server-side files are sent, which
     * is why submission waits until the uploads have finished.
     */
    private ServicePsot createPostData() {
        ServicePsot servicePsot = new ServicePsot();
        if (info != null) {
            servicePsot.setOrdersId(info.getOrdersId().toString());
        } else {
            servicePsot.setServiceRecordId(activity.getId());
        }
        servicePsot.setServiceType("11");
        servicePsot.setContent(et_note.getText().toString());
        // With no uploaded files the file field is left unset rather than sent as an empty array.
        if (uploadedFiles.size() > 0) {
            servicePsot.setFileUrlArr(JSONArray.toJSONString(uploadedFiles));
        }
        servicePsot.setAddServeAndSendMsg(sendMsgTag);
        // Mode is chosen by comparing the label text: the second dialog option maps to "1", and
        // any other label, including one never chosen, maps to "2".
        if (ti_service_initiate_type.getContent().equals("被动服务")) {
            servicePsot.setServiceMode("1");
        } else {
            servicePsot.setServiceMode("2");
        }
        return servicePsot;
    }


    /**
     * Item 0 and item 1 set labels whose exact text createPostData later compares, so the strings
     * here and there must stay identical.
     */
    public void showInitiateTypeDialog() {
        final List<String> items = Arrays.asList("主动服务", "被动服务");
        new MaterialDialog.Builder(getContext())
                .contentColor(getResources().getColor(R.color.color_text_dark))
                .items(items).itemsCallback(new MaterialDialog.ListCallback() {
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
        }).show();
    }


    /**
     * Anything other than an OK result is ignored. The picker returns the full set of local picks,
     * which replaces the earlier picks, and the shown list is rebuilt as server files first and
     * then the local picks. A null extra clears all local picks.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_FILE_LIST:
                List<FileBean> selectPaths = (List<FileBean>) data.getSerializableExtra("EXTRA_DATA_PATH");
                if (selectPaths == null) {
                    selectPaths = new ArrayList<>();
                }
                unUploadFiles.clear();
                allFileBeans.clear();
                unUploadFiles.addAll(selectPaths);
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
     * Loading is shown by the host activity, so this cast requires the fragment to be attached to
     * a ServiceAddActivity.
     */
    @Override
    public void showLoading(String msg) {
        ServiceAddActivity activity = (ServiceAddActivity) getActivity();
        activity.showLoading(msg);
    }

    @Override
    public void hideLoading() {
        ServiceAddActivity activity = (ServiceAddActivity) getActivity();
        activity.hideLoading();
    }
}
