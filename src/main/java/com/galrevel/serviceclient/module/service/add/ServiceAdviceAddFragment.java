/*
 * Fragment that adds or edits a service advice record. Its arguments hold either starting info for
 * a new record or an existing record to edit, and that choice decides between addService and
 * editService. Attached files are kept in three lists: server-side files in uploadedFiles, local
 * picks in unUploadFiles, and allFileBeans, which backs the list adapter. On commit, checkData
 * runs, then uploadFiles sends each local file through the presenter; the per-file callbacks count
 * replies and, once all succeed, createPostData builds the payload and the record is submitted.
 * The host must be ServiceAddActivity, which supplies a starting file, the record id and the
 * loading UI.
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
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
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
import com.galrevel.serviceclient.model.ServicePeople;
import com.galrevel.serviceclient.model.ServicePsot;
import com.galrevel.serviceclient.model.UpdateFile;
import com.galrevel.serviceclient.module.common.AdviceCategorySelectActivity;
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

/**
 * 服务-添加/编辑 建议Fragment
 */
public class ServiceAdviceAddFragment extends BaseFragment implements ServiceAdviceAddContract.IServiceAdviceAddView {
    private static final String TAG = ServiceAdviceAddFragment.class.getSimpleName();
    /**
     * Request codes let onActivityResult tell the category picker's result apart from the file
     * picker's.
     */
    private static final int REQUEST_CODE_ADVICE_CATEGORY_LIST = 101;// 请求意见分类列表
    private static final int REQUEST_CODE_FILE_LIST = 102;// 请求选择文件列表
    @BindView(R.id.ti_company)
    TextItem ti_company;
    @BindView(R.id.ti_goods)
    TextItem ti_goods;
    @BindView(R.id.ti_category)
    TextItem ti_category;
    @BindView(R.id.tv_note_title)
    TextView tv_note_title;
    @BindView(R.id.et_note)
    EditText et_note;
    @BindView(R.id.iv_file_add)
    ImageView iv_file_add;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.file_recycler_view)
    RecyclerView rvFile;

    @BindView(R.id.ti_service_type)
    TextItem ti_service_type;
    @BindView(R.id.ti_service_initiate_type)
    TextItem ti_service_initiate_type;
    @BindView(R.id.ti_service_people)
    TextItem ti_service_people;

    /**
     * Each newInstance sets only one of these. A non-null info means a new record; otherwise the
     * fragment edits data.
     */
    private ServiceEditInitInfo info;
    private ServiceEdit data;

    private ServiceAddActivity activity;

    /**
     * allFileBeans backs the adapter and holds the files of uploadedFiles and unUploadFiles.
     * Files picked before, or passed in by the host, go in unUploadFiles. Files already on the
     * server go in uploadedFiles.
     */
    private List<FileBean> allFileBeans = new ArrayList<>();// 所有的文件集合
    private List<FileBean> unUploadFiles = new ArrayList<>();//未上传的文件集合, 若为空 表示不用上传文件
    private List<FileBean> uploadedFiles = new ArrayList<>();// 已经上传成功的文件集合的url，用于整合URL字符串

    /**
     * Cap on attached files, counting uploaded and local ones together. The add button hides once
     * allFileBeans reaches it, and the file picker is offered only the slots that are left.
     */
    private int maxFileCount = 9;

    /**
     * Tallies for one commit round, reset by uploadFiles. unUploadFileCount is the number of files
     * sent in that round, and the success and failure counts are compared with it to detect the
     * round's end.
     */
    private int uploadFailCount;
    private int uploadSucceedCount;
    private int unUploadFileCount;
    private ProgressDialog progressDialog;
    private AddServiceFileAdapter fileAdapter;
    private ServiceAdviceAddPresenter presenter = new ServiceAdviceAddPresenter(this);

    /**
     * Selection state read by createPostData. servicePeopleId is required by checkData; categoryId
     * comes from the category picker or from the edited record.
     */
    private List<ServicePeople> listServicePeople;//服务人
    private String servicePeopleId;//所选服务人id
    private String categoryId;// 所选意见分类id

    /**
     * Builds the fragment for a new record. Only INIT_INFO is set, so data stays null and commit
     * goes straight to upload and addService.
     */
    public static ServiceAdviceAddFragment newInstance(ServiceEditInitInfo info) {
        ServiceAdviceAddFragment fragment = new ServiceAdviceAddFragment();
        Bundle args = new Bundle();
        args.putSerializable("INIT_INFO", info);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the fragment for editing a record. info stays null, so commit asks for confirmation
     * and then goes through editService with the host's id.
     */
    public static ServiceAdviceAddFragment newInstance(ServiceEdit data) {
        ServiceAdviceAddFragment fragment = new ServiceAdviceAddFragment();
        Bundle args = new Bundle();
        args.putSerializable("DATA", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_advice, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must run first because it reads data from the arguments; loadData then fills the
        // fields from that record.
        init();
        if (data != null) {
            loadData(data);
        }
    }

    private void init() {
        // The cast requires the host to be ServiceAddActivity. Its methods supply the service type
        // dialog, the starting file, the record id and finishing.
        activity = (ServiceAddActivity) getActivity();
        info = (ServiceEditInitInfo) getArguments().getSerializable("INIT_INFO");
        data = (ServiceEdit) getArguments().getSerializable("DATA");

        rvFile.setLayoutManager(new LinearLayoutManager(getContext()));
        fileAdapter = new AddServiceFileAdapter(allFileBeans);
        rvFile.setAdapter(fileAdapter);
        // In a row, the delete icon removes the file from every list and the name opens it.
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
        // A file handed over by the host starts as a local entry that has not been uploaded yet.
        if (activity.getCurrentFileBean() != null) {
            unUploadFiles.add(activity.getCurrentFileBean());
            allFileBeans.add(activity.getCurrentFileBean());
            if (allFileBeans.size() < maxFileCount) {
                iv_file_add.setVisibility(View.VISIBLE);
            } else {
                iv_file_add.setVisibility(View.GONE);
            }
        }
        // For a new record the defaults come from info, including the preselected service person
        // and the list the person dialog offers.
        if (info != null) {
            ti_company.setContent(info.getCompanyName());
            ti_goods.setContent(info.getGoodsName());
            ti_service_people.setContent(info.getUserInfo().getName());
            servicePeopleId=info.getUserInfo().getUserId();
            listServicePeople=info.getServePersonList();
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
        ti_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdviceCategorySelectActivity.start(getContext(), ServiceAdviceAddFragment.this, REQUEST_CODE_ADVICE_CATEGORY_LIST);
            }
        });
        ti_service_people.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showServicvePeopleDialog();
            }
        });
        iv_file_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker gets the current local picks and the remaining capacity. For example,
                // with 2 files already on the server it may return up to 7; its result replaces
                // unUploadFiles in onActivityResult.
                MultipleFileSelectActivity.startActivityForResult(getActivity(), ServiceAdviceAddFragment.this,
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
                // New records upload at once. Edits first show a confirm dialog and upload from
                // its negative-listener callback. The button stays disabled for the round and is
                // re-enabled on a failed round or on onFail.
                if (info != null) {
                    btn_commit.setEnabled(false);
                    uploadFiles();
                } else {
                    CommonDefinedDialog commonDefinedDialog = new CommonDefinedDialog(getActivity(), "提示", "是否确认修改工单信息？");
                    commonDefinedDialog.setNegativeListener(new CommonDefinedDialog.NegativeListener() {
                        @Override
                        public void OnClick() {
                            btn_commit.setEnabled(false);
                            uploadFiles();
                        }
                    });
                    commonDefinedDialog.show();
                }
            }
        });
    }


    /**
     * Returns false when no category is chosen, no service person id is set, or the note is empty
     * while the category is "其他"; for any other category the note is optional.
     */
    private Boolean checkData() {
        if (TextUtils.isEmpty(ti_category.getContent())) {
            return false;
        }

        if (TextUtils.isEmpty(servicePeopleId)) {
            return false;
        }

        if (TextUtils.isEmpty(et_note.getText().toString()) && ti_category.getContent().equals("其他")) {
            return false;
        }

        return true;
    }


    private void loadData(ServiceEdit data) {
        // The service type can't be changed while editing.
        ti_service_type.setEnabled(false);
        ti_company.setContent(data.getCompanyName());
        ti_goods.setContent(data.getGoodsName());
        ti_service_type.setContent(data.getServiceTypeName());
        ti_service_initiate_type.setContent(data.getServiceModeStr());
        ti_category.setContent(data.getCategoryName());
        ti_service_people.setContent(data.getServicePersonName());
        et_note.setText(data.getContent());
        // The note title shows the required marker only for the "其他" category, matching the rule
        // in checkData.
        if(ti_category.getContent().equals("其他")){
            tv_note_title.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_common_item_required,0);
        }else{
            tv_note_title.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }

        // Files from the record are already on the server, so they go in uploadedFiles and are
        // sent again in fileUrlArr without a new upload.
        if (data.getServiceRecordFiles() != null && data.getServiceRecordFiles().size() > 0) {
            uploadedFiles.addAll(data.getServiceRecordFiles());
            allFileBeans.addAll(data.getServiceRecordFiles());
            if (allFileBeans.size() < maxFileCount) {
                iv_file_add.setVisibility(View.VISIBLE);
            } else {
                iv_file_add.setVisibility(View.GONE);
            }
        }
        listServicePeople=data.getServePersonList();
        categoryId=data.getCategoryId();
        servicePeopleId=data.getServicePeopleId();
    }

    /**
     * 删除文件
     *
     * @param fileBean
     */
    private void deleteFile(FileBean fileBean) {
        // The bean is removed from both source lists because it may be in either; once it leaves
        // uploadedFiles it is also left out of the submitted fileUrlArr.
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
     * 打开文件
     *
     * @param fileBean
     */
    private void openFile(FileBean fileBean) {
        // Local picks hold a device path in fileUrl and open directly. Server files open from the
        // download cache if they are there; otherwise they are downloaded first and opened from
        // the saved file.
        if (unUploadFiles.contains(fileBean)) {
            FileReadActivity.start(getActivity(), fileBean.getFileUrl());
        } else if (DownloadUtils.isHaveDownloadByUrl(fileBean.getFileUrl())) {
            String downFilePath = DownloadUtils.getDownFilePath(fileBean.getFileUrl());
            FileReadActivity.start(getActivity(), downFilePath);
        } else {
            DownloadUtils.download(getActivity(),fileBean.getFileUrl(), fileBean.getFileName(), new DownloadUtils.FileDownLoadListener() {
                @Override
                public void onDownLoadSuccess(File file) {
                    FileReadActivity.start(getActivity(), file.getPath());
                }
            });
        }
    }

    /**
     * Resets the tallies for this round. With no local files it submits at once; otherwise it
     * shows a progress dialog from 0 to 100 that can't be cancelled, and starts one presenter
     * upload per local file, each reading the file at the bean's fileUrl path.
     */
    private void uploadFiles() {
        unUploadFileCount = unUploadFiles.size();
        uploadSucceedCount = 0;
        uploadFailCount = 0;
        if (unUploadFileCount == 0) {
            addService();
        } else {
            progressDialog = new ProgressDialog(getActivity(), R.style.CustomAlertDialog);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);   //设置水平进度条
            progressDialog.setTitle("文件上传");
            progressDialog.setMessage("上传中...");
            progressDialog.setMax(100);   //最大的进度
            progressDialog.setProgress(0);    //默认的进度
            progressDialog.setCancelable(false);    //设置是否可以通过点击Back键取消
            progressDialog.onStart();
            progressDialog.show();
            for (FileBean fileBean : unUploadFiles) {
                File file = new File(fileBean.getFileUrl());
                presenter.updateFile(file);
            }
        }
    }

    /**
     * Each finished upload adds a bean with the server's name and url to uploadedFiles. That bean
     * replaces the local entry in allFileBeans, found by equality with a bean built from the
     * server file name and the given local url. When successes equal the round size, the dialog
     * closes and the record is submitted; if the round ended with some failures, the button is
     * re-enabled so the user can retry; otherwise progress is updated.
     */
    @Override
    public void updateFileSuccess(UpdateFile updateFile, String localFileUrl) {
        uploadSucceedCount++;
        FileBean uploadedBean = new FileBean(updateFile.getFileName(), updateFile.getFileUrl());
        uploadedFiles.add(uploadedBean);
        int localIndex = allFileBeans.indexOf(new FileBean(updateFile.getFileName(), localFileUrl));
        if (localIndex >= 0) {
            allFileBeans.set(localIndex, uploadedBean);
            fileAdapter.notifyDataSetChanged();
        }
        // Removing the local entry means a retried commit uploads only the files still missing.
        unUploadFiles.remove(new FileBean(updateFile.getFileName(), localFileUrl));

        if (uploadSucceedCount == unUploadFileCount) {
            progressDialog.dismiss();
            showLoading("提交中...");
            addService();
        } else if (uploadSucceedCount + uploadFailCount == unUploadFileCount) {
            btn_commit.setEnabled(true);
            progressDialog.dismiss();
            ToastUtils.show("文件上传失败，请重试");
        } else {
            // Progress is replies over total, rounded half-up to two decimals and then scaled. For
            // example, 1 of 3 gives 0.33 and so 33, and 2 of 3 gives 0.67 and so 67.
            int process = new BigDecimal(uploadSucceedCount + uploadFailCount)
                    .divide(new BigDecimal(unUploadFileCount), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue();
            progressDialog.setProgress(process);
        }
    }

    @Override
    public void updateFileFail() {
        // A failure counts toward the round. When it is the last reply, the dialog closes and the
        // button is re-enabled, so committing again re-uploads what is still in unUploadFiles.
        uploadFailCount++;
        if(uploadSucceedCount + uploadFailCount == unUploadFileCount){
            btn_commit.setEnabled(true);
            progressDialog.dismiss();
            ToastUtils.show("文件上传失败，请重试");
        }
        int process = new BigDecimal(uploadSucceedCount + uploadFailCount)
                .divide(new BigDecimal(unUploadFileCount), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue();
        progressDialog.setProgress(process);
    }

    /**
     * The mode is chosen the same way as on commit: info set means add, otherwise edit.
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

    @Override
    public void onFail(String code, String msg) {
        // Re-enables commit so the user can submit again after a failed request.
        btn_commit.setEnabled(true);
    }

    private ServicePsot createPostData() {
        ServicePsot servicePsot = new ServicePsot();
        // New records carry the order id from info; edits carry the host's record id. The service
        // type is always "1".
        if (info != null) {
            servicePsot.setOrdersId(info.getOrdersId().toString());
        } else {
            servicePsot.setServiceRecordId(activity.getId());
        }
        servicePsot.setServiceType("1");
        servicePsot.setCategoryId(categoryId);
        servicePsot.setServePersonId(servicePeopleId);
        servicePsot.setContent(et_note.getText().toString());

        // fileUrlArr is the JSON array of all uploadedFiles, both earlier server files and this
        // round's uploads, and it stays unset when there are none.
        if (uploadedFiles.size() > 0) {
            servicePsot.setFileUrlArr(JSONArray.toJSONString(uploadedFiles));
        }
        // The mode is "1" only when the initiate type text is exactly "被动服务". Any other text,
        // including empty, sends "2".
        if (ti_service_initiate_type.getContent().equals("被动服务")) {
            servicePsot.setServiceMode("1");
        } else {
            servicePsot.setServiceMode("2");
        }
        return servicePsot;
    }

    public void showInitiateTypeDialog() {
        // Items 0 and 1 map to the two fixed labels. createPostData reads the label text back, so
        // the strings must match.
        List<String> list = Arrays.asList(new String[] {"主动服务", "被动服务"});
        new MaterialDialog.Builder(getContext()).contentColor(getResources().getColor(R.color.color_text_dark))
                .items(list)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence
                            text) {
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

    public void showServicvePeopleDialog() {
        // Offers listServicePeople, taken from info or from the edited record. The chosen entry's
        // true name is shown, and its user id becomes servicePeopleId.
        new MaterialDialog.Builder(getContext()).contentColor(getResources().getColor(R.color.color_text_dark))
                .items(listServicePeople)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence
                            text) {
                        ti_service_people.setContent(listServicePeople.get(which).getTrueName());
                        servicePeopleId=listServicePeople.get(which).getUserId().toString();
                    }
                }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers leave the state unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_ADVICE_CATEGORY_LIST:
                // The category picker returns the id and the display name; the name also drives
                // the note's required marker.
                categoryId= data.getStringExtra("ID");
                ti_category.setContent(data.getStringExtra("NAME"));
                if(ti_category.getContent().equals("其他")){
                    tv_note_title.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_common_item_required,0);
                }else{
                    tv_note_title.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                }
                break;
            case REQUEST_CODE_FILE_LIST:
                // The file picker returns the whole local selection, so unUploadFiles is replaced
                // and allFileBeans is rebuilt with server files first and local ones after. A null
                // extra clears all local picks.
                List<FileBean> paths = (List<FileBean>) data.getSerializableExtra("EXTRA_DATA_PATH");
                if(paths == null){
                    paths = new ArrayList<>();
                }
                unUploadFiles.clear();
                allFileBeans.clear();
                unUploadFiles.addAll(paths);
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

    @Override
    public void showLoading(String message) {
        ((ServiceAddActivity) getActivity()).showLoading(message);
    }

    @Override
    public void hideLoading() {
        ((ServiceAddActivity) getActivity()).hideLoading();
    }

}
