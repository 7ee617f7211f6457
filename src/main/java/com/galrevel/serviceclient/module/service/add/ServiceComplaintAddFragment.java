/*
 * Form screen that creates or edits a service record with a note, a service mode and attached
 * files, hosted by ServiceAddActivity. newInstance sets either init info, which selects add mode,
 * or existing record data, which selects edit mode; init reads these arguments and wires the
 * views. On commit, every file not yet on the server is uploaded in parallel through the
 * presenter. The callbacks count successes and failures, and only when all uploads succeed is the
 * add or edit request sent. Three lists track files: allFileBeans is what the adapter shows,
 * uploadedFiles holds server entries, and unUploadFiles holds local ones.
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

import androidx.annotation.Nullable;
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

public class ServiceComplaintAddFragment extends BaseFragment implements ServiceComplaintAddContract.IServiceComplaintAddView {
    private static final String TAG = ServiceComplaintAddFragment.class.getSimpleName();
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

    @BindView(R.id.file_recycler_view)
    RecyclerView rvFile;

    @BindView(R.id.btn_commit)
    Button btn_commit;

    @BindView(R.id.iv_file_add)
    ImageView iv_file_add;



    /**
     * 没有上传到服务器的文件
     */
    private List<FileBean> unUploadFiles;

    /**
     * 已上传到服务器的文件
     */
    private List<FileBean> uploadedFiles;

    /**
     * Identifies the file picker's result in onActivityResult.
     */
    private static final int REQUEST_CODE_FILE_LIST = 102;

    /**
     * Backed directly by allFileBeans, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    private AddServiceFileAdapter fileAdapter;

    /**
     * Cast in init, so the fragment only works inside a ServiceAddActivity; any other host throws
     * ClassCastException.
     */
    private ServiceAddActivity activity;
    private ServiceComplaintAddPresenter presenter;

    private ProgressDialog progressDialog;

    private String pathLocal;

    /**
     * A non-null value means add mode; it decides add versus edit in the commit click handler, in
     * addService and in createPostData.
     */
    private ServiceEditInitInfo info;

    /**
     * Set only in edit mode; only one of info and data is placed in the arguments by either
     * newInstance.
     */
    private ServiceEdit data;
    private List<FileBean> allFileBeans = new ArrayList<>();


    // 需要上传的文件数量
    private int unUploadFileCount;

    // 当前上传成功的个数
    private int uploadSucceedCount;

    // 当前上传失败的个数
    private int uploadFailCount;

    /**
     * Cap on the total of shown files: at 9 entries the add icon is hidden, and below 9 it is
     * visible.
     */
    private int maxFileCount = 9;

    public static ServiceComplaintAddFragment newInstance(ServiceEditInitInfo info){
        ServiceComplaintAddFragment fragment = new ServiceComplaintAddFragment();
        Bundle args = new Bundle();
        args.putSerializable("INIT_INFO", info);
        fragment.setArguments(args);
        return fragment;
    }

    public static ServiceComplaintAddFragment newInstance(ServiceEdit data){
        ServiceComplaintAddFragment fragment = new ServiceComplaintAddFragment();
        Bundle args = new Bundle();
        args.putSerializable("DATA", data);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Lists and presenter are created before any view exists; the presenter keeps this fragment as
     * its view.
     */
    public ServiceComplaintAddFragment() {
        this.unUploadFiles = new ArrayList<>();
        this.uploadedFiles = new ArrayList<>();
        presenter = new ServiceComplaintAddPresenter(this);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_complaint, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * init needs both the bound views from onCreateView and the host activity, and it reads data
     * from the arguments, so loadData can only run after init.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        init();
        if(data != null){
            loadData(data);
        }
    }

    private void init() {
        activity = (ServiceAddActivity) getActivity();

        // The key that was not set reads as null.
        info = (ServiceEditInitInfo)getArguments().getSerializable("INIT_INFO");
        data = (ServiceEdit)getArguments().getSerializable("DATA");

        rvFile.setLayoutManager(new LinearLayoutManager(getContext()));
        fileAdapter = new AddServiceFileAdapter(allFileBeans);
        rvFile.setAdapter(fileAdapter);
        // Child clicks are told apart by view id: the delete icon removes the entry and the name
        // opens it.
        fileAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FileBean fileBean = fileAdapter.getItem(position);
                switch (view.getId()){
                    case R.id.iv_delete:
                        deleteFile(fileBean);
                        break;
                    case R.id.tv_name:
                        openFile(fileBean);
                    break;
                }
            }


        });

        // A file already held by the host activity is preselected as a local file that still needs
        // uploading.
        if (activity.getCurrentFileBean() != null){
            allFileBeans.add(activity.getCurrentFileBean());
            unUploadFiles.add(activity.getCurrentFileBean());

            if(allFileBeans.size() < maxFileCount){
                iv_file_add.setVisibility(View.VISIBLE);
            }else {
                iv_file_add.setVisibility(View.GONE);
            }
        }

        if(info != null){
            ti_company.setContent(info.getCompanyName());
            ti_goods.setContent(info.getGoodsName());
        }

//      服务类型选择
        ti_service_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showServiceTypeSelectDialog();
            }
        });

//      主动服务、被动服务
        ti_service_initiate_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInitiateTypeDialog();
            }
        });

        iv_file_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker receives the current local selection and a limit of maxFileCount
                // minus the uploaded count; for example, with 3 files already on the server, up to
                // 6 more can be picked.
                MultipleFileSelectActivity.startActivityForResult(getActivity(), ServiceComplaintAddFragment.this, unUploadFiles, maxFileCount-uploadedFiles.size(),REQUEST_CODE_FILE_LIST);
            }
        });

        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the note is required; a note made of spaces passes, because
                // TextUtils.isEmpty checks only for null or zero length.
                if(!checkData()){
                    ToastUtils.show("请把必选项填写完整");
                    return;
                }

                // Add mode uploads at once; edit mode first asks for confirmation, and the upload
                // runs from the listener set with setNegativeListener.
                if(info != null){
                    uploadFiles();
                }else {
                    CommonDefinedDialog dialog = new CommonDefinedDialog(getActivity(), "提示", "是否确认修改工单信息？");
                    dialog.setNegativeListener(new CommonDefinedDialog.NegativeListener() {
                        @Override
                        public void OnClick() {
                            uploadFiles();
                        }
                    });
                    dialog.show();
                }

            }
        });
    }

    private Boolean checkData(){
        if(TextUtils.isEmpty(et_note.getText().toString())){
            return false;
        }

        return true;
    }

    /**
     * Existing server files go into both uploadedFiles and allFileBeans, so they are shown and
     * sent again with the record but never re-uploaded. The service type cannot be changed while
     * editing.
     */
    private void loadData(ServiceEdit data) {
        ti_service_type.setEnabled(false);
        ti_company.setContent(data.getCompanyName());
        ti_goods.setContent(data.getGoodsName());
        ti_service_type.setContent(data.getServiceTypeName());
        ti_service_initiate_type.setContent(data.getServiceModeStr());
        et_note.setText(data.getContent());

        if (data.getServiceRecordFiles() != null && data.getServiceRecordFiles().size() > 0){
            uploadedFiles.addAll(data.getServiceRecordFiles());
            allFileBeans.addAll(data.getServiceRecordFiles());
            if(allFileBeans.size() < maxFileCount){
                iv_file_add.setVisibility(View.VISIBLE);
            }else {
                iv_file_add.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Removal from all three lists uses equals, so the entry leaves whichever list holds it; the
     * add icon reappears once the count drops below the cap.
     */
    private  void deleteFile(FileBean fileBean){
        unUploadFiles.remove(fileBean);
        uploadedFiles.remove(fileBean);
        allFileBeans.remove(fileBean);
        fileAdapter.notifyDataSetChanged();
        if(allFileBeans.size() < maxFileCount){
            iv_file_add.setVisibility(View.VISIBLE);
        }else {
            iv_file_add.setVisibility(View.GONE);
        }

    }

    /**
     * Local files open from their own path; server files open from the download cache when already
     * there, and are downloaded first otherwise.
     */
    private void openFile(FileBean fileBean){
        if(unUploadFiles.contains(fileBean)){
            FileReadActivity.start(getActivity(), fileBean.getFileUrl());
        }else {
            if(DownloadUtils.isHaveDownloadByUrl(fileBean.getFileUrl())){
                String localPath = DownloadUtils.getDownFilePath(fileBean.getFileUrl());
                FileReadActivity.start(getActivity(), localPath);
            }else {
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
     * 上传文件到服务器
     */
    private void uploadFiles() {

        // Counters are reset on each commit, so a retry counts only the files still left in
        // unUploadFiles.
        this.unUploadFileCount = unUploadFiles.size();
        this.uploadSucceedCount = 0;
        this.uploadFailCount = 0;

        // With nothing to upload the record is sent at once, without the progress dialog.
        if(unUploadFileCount == 0){
            addService();
            return;
        }

        // The dialog cannot be cancelled with Back, so it stays until the callbacks dismiss it.
        progressDialog = new ProgressDialog(getActivity(), R.style.CustomAlertDialog);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);// 设置水平进度条
        progressDialog.setTitle("文件上传");
        progressDialog.setMessage("上传中...");
        // 进度按百分比显示
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.setCancelable(false);// 设置是否可以通过点击Back键取消
        progressDialog.onStart();
        progressDialog.show();

        // One upload is started per local file; their results arrive independently, and the
        // counters decide when all have finished.
        for(FileBean fileBean : unUploadFiles){
            File file = new File(fileBean.getFileUrl());
            presenter.updateFile(file);
        }

    }

    @Override
    public void updateFileSuccess(UpdateFile updateFile, String path) {

        uploadSucceedCount++;
        FileBean uploadedBean = new FileBean(updateFile.getFileName(), updateFile.getFileUrl());
        uploadedFiles.add(uploadedBean);
        // The local entry is found with indexOf on a FileBean built from the returned file name
        // and the local path; when nothing matches (index -1), the shown list is left as it is.
        int localIndex = allFileBeans.indexOf(new FileBean(updateFile.getFileName(), path));
        if (localIndex >= 0) {
            allFileBeans.set(localIndex, uploadedBean);
            fileAdapter.notifyDataSetChanged();
        }
        // Removing the uploaded file here means a later retry after a partial failure sends only
        // the files still listed.
        unUploadFiles.remove(new FileBean(updateFile.getFileName(), path));



        // Example: with 3 files, the third success makes 3 equal 3, so the dialog closes and the
        // record is submitted.
        if(uploadSucceedCount == unUploadFileCount){
            progressDialog.dismiss();

            showLoading("提交中...");
            addService();
        }else if(uploadSucceedCount + uploadFailCount == unUploadFileCount){
            progressDialog.dismiss();
            ToastUtils.show("文件上传失败，请重试");
        }else {
            // Progress is the finished share, rounded to two places; for example, 1 of 3 gives
            // 0.33, which is shown as 33.
            BigDecimal divide = new BigDecimal((uploadSucceedCount + uploadFailCount)).divide(new BigDecimal(unUploadFileCount), 2, BigDecimal.ROUND_HALF_UP);
            int progress = divide.multiply(new BigDecimal(100)).intValue();
            progressDialog.setProgress(progress);
        }
    }


    @Override
    public void updateFileFail() {
        // Failures count toward completion too; once successes plus failures reach the total, the
        // button is enabled again and the user is told to retry.
        uploadFailCount++;


        if(uploadSucceedCount + uploadFailCount == unUploadFileCount){
            btn_commit.setEnabled(true);
            progressDialog.dismiss();
            ToastUtils.show("文件上传失败，请重试");
        }
        // Example: 2 of 3 finished gives 0.67, which is shown as 67; this line runs even after the
        // dialog has been dismissed above.
        BigDecimal divide = new BigDecimal((uploadSucceedCount + uploadFailCount)).divide(new BigDecimal(unUploadFileCount), 2, BigDecimal.ROUND_HALF_UP);
        int progress = divide.multiply(new BigDecimal(100)).intValue();
        progressDialog.setProgress(progress);
    }

    /**
     * Reached either directly, when there is nothing to upload, or after every upload has
     * succeeded, so uploadedFiles is complete by then.
     */
    private void addService(){
        if(info != null){
            presenter.addService(createPostData());
        }else {
            presenter.editService(createPostData());
        }

    }

    @Override
    public void addServiceSuccess() {
        ToastUtils.show("提交成功");
        // RESULT_OK tells whoever started the host activity that the record was saved.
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
    public void onFail(String errCode, String errMessage) {
        // Lets the user commit again after the server rejects the request.
        btn_commit.setEnabled(true);
    }


    /**
     * Add mode links the record to the order id; edit mode uses the record id held by the host
     * activity.
     */
    private ServicePsot createPostData(){
        ServicePsot servicePsot = new ServicePsot();
        if(info != null){
            servicePsot.setOrdersId(info.getOrdersId().toString());
        }else {
            servicePsot.setServiceRecordId(activity.getId());
        }
        servicePsot.setServiceType("8");

        servicePsot.setContent(et_note.getText().toString());

        if(uploadedFiles.size() > 0){
            // Every server file, both old ones and those just uploaded, is sent as one JSON array
            // string built by fastjson.
            servicePsot.setFileUrlArr(JSONArray.toJSONString(uploadedFiles));
        }

        // Any label other than "被动服务", including one never chosen, is sent as mode "2".
        if(ti_service_initiate_type.getContent().equals("被动服务")){
            servicePsot.setServiceMode("1");
        }else {
            servicePsot.setServiceMode("2");
        }

        return servicePsot;
    }

    /**
     * The labels set here are the exact strings that createPostData compares against, so they must
     * stay in step.
     */
    public  void showInitiateTypeDialog() {
        List<String> dialogList = Arrays.asList("主动服务","被动服务");
        new MaterialDialog.Builder(getContext())
                .contentColor(getResources().getColor(R.color.color_text_dark))
                .items(dialogList)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        switch (which){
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




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        getActivity();
        // A cancelled picker leaves every list unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_FILE_LIST:
                // The picked list replaces the local selection entirely; a null result becomes
                // empty and clears it.
                List<FileBean> files = (List<FileBean>) data.getSerializableExtra("EXTRA_DATA_PATH");
                if(files == null) files = new ArrayList<>();
                this.unUploadFiles.clear();
                this.allFileBeans.clear();
                this.unUploadFiles.addAll(files);
                // Rebuilt with server files first and local ones after, which keeps server files
                // at the top of the shown list.
                allFileBeans.addAll(uploadedFiles);
                allFileBeans.addAll(unUploadFiles);
                fileAdapter.notifyDataSetChanged();
                if(allFileBeans.size() < maxFileCount){
                    iv_file_add.setVisibility(View.VISIBLE);
                }else {
                    iv_file_add.setVisibility(View.GONE);
                }
                break;

        }

    }



    /**
     * Loading is shown and hidden by the host activity rather than by this fragment.
     */
    @Override
    public void showLoading(String message) {
        ServiceAddActivity activity = (ServiceAddActivity)getActivity();
        activity.showLoading(message);
    }

    @Override
    public void hideLoading() {
        ServiceAddActivity activity = (ServiceAddActivity)getActivity();
        activity.hideLoading();
    }
}
