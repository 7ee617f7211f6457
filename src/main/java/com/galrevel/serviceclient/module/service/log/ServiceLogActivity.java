/*
 * Shows the log entries for one record, chosen by the ID and TYPE extras, and lets a permitted
 * user post a new entry with text and up to four attached files. A file is picked in a separate
 * screen and uploaded through the presenter. The three parallel lists of local path, name and URL
 * are extended only when an upload succeeds, and their indexes match the four preview labels.
 * Submitting sends the text and the uploaded URLs, then clears the form and reloads the list.
 * Tapping a file slot in a listed entry opens its downloaded copy, or downloads it first.
 */
package com.galrevel.serviceclient.module.service.log;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.ServiceLogAdapter;
import com.galrevel.serviceclient.base.SimpleListActivity;
import com.galrevel.serviceclient.model.ServiceLog;
import com.galrevel.serviceclient.model.ServiceLogList;
import com.galrevel.serviceclient.model.UpdateFile;
import com.galrevel.serviceclient.module.common.FileReadActivity;
import com.galrevel.serviceclient.module.common.file.FileSelectActivity;
import com.galrevel.serviceclient.utils.ActionHelper;
import com.galrevel.serviceclient.utils.DownloadUtils;
import com.galrevel.serviceclient.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ServiceLogActivity extends SimpleListActivity<ServiceLogAdapter, ServiceLog, ServiceLogPresenter>
        implements ServiceLogContract.IServiceContractDraftLogView{

    private static final String TAG = ServiceLogActivity.class.getSimpleName();
    /**
     * Request code that onActivityResult uses to recognise the file picker's result.
     */
    private static final int REQUEST_CODE_FILE_LIST = 102;
    @BindView(R.id.vg_public)
    ViewGroup vg_public;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_update_file)
    TextView tv_update_file;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.tv_file)
    TextView tvFile;
    @BindView(R.id.tv_file2)
    TextView tvFile2;
    @BindView(R.id.tv_file3)
    TextView tvFile3;
    @BindView(R.id.tv_file4)
    TextView tvFile4;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * The three lists are appended together in updateFileSuccess and emptied together in clearUI,
     * so index i in each refers to the same attachment and to the i-th preview label (tvFile,
     * tvFile2, tvFile3, tvFile4).
     */
    private List<String> fileNames = new ArrayList<>();
    private List<String> fileUrls = new ArrayList<>();
    private List<String> filePaths = new ArrayList<>();
    /**
     * Local path of the file whose upload is running; it moves into filePaths only when the upload
     * reports success.
     */
    private String pendingFilePath;
    private String id, type;
    /**
     * initData reads the same "ID" and "TYPE" extra keys, so the two must stay in step.
     */
    public static void start(Context context, String id, String type) {
        Intent intent = new Intent(context, ServiceLogActivity.class);
        intent.putExtra("ID", id);
        intent.putExtra("TYPE", type);
        context.startActivity(intent);
    }
    @Override
    protected ServiceLogAdapter onCreateAdapter() {
        return new ServiceLogAdapter(list);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected ServiceLogPresenter createPresenter() {
        return new ServiceLogPresenter(this);
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("ID");
        type = getIntent().getStringExtra("TYPE");
        //权限
        if (ActionHelper.isAction("SERVICE_LOG_ADD")) {
            // Reached only with the SERVICE_LOG_ADD action; here the posting area shows for types
            // 3, 4, 5 and 9 and is hidden for any other type.
            if (type.equals("3") || type.equals("5") || type.equals("4") || type.equals("9")){
                vg_public.setVisibility(View.VISIBLE);
            }else{
                vg_public.setVisibility(View.GONE);
            }
        } else {
            vg_public.setVisibility(View.GONE);
        }

        //下滑线
        tv_update_file.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_update_file.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The limit counts uploaded URLs, so a file whose upload has not yet
                        // succeeded does not count toward the four.
                        if(fileUrls.size() >= 4){
                            ToastUtils.show("文件最多只能上传4个");
                            return;
                        }
                        FileSelectActivity.startActivityForResult(ServiceLogActivity.this, REQUEST_CODE_FILE_LIST);
                    }
                });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.vg_file:
                    case R.id.vg_file2:
                    case R.id.vg_file3:
                    case R.id.vg_file4:
                        ServiceLog log = list.get(position);
                        int slot = view.getId();
                        // Each row has four file slots; the clicked view id picks the matching
                        // name and URL getters, and any id other than the first three resolves to
                        // slot four.
                        String name = slot == R.id.vg_file ? log.getFileName() : slot == R.id.vg_file2 ? log.getFile2Name()
                                : slot == R.id.vg_file3 ? log.getFile3Name() : log.getFile4Name();
                        String url = slot == R.id.vg_file ? log.getFileUrl() : slot == R.id.vg_file2 ? log.getFile2Url()
                                : slot == R.id.vg_file3 ? log.getFile3Url() : log.getFile4Url();

                        // A slot with no URL does nothing.
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        // A file already downloaded from this URL opens from its local path.
                        // Otherwise it is downloaded under the entry's file name and the list is
                        // redrawn on success, so the next tap takes the open branch.
                        if (DownloadUtils.isHaveDownloadByUrl(url)) {
                            String downFilePath = DownloadUtils.getDownFilePath(url);
                            FileReadActivity.start(ServiceLogActivity.this,downFilePath);
                        } else {
                            DownloadUtils.download(ServiceLogActivity.this, url, name, new DownloadUtils.FileDownLoadListener() {
                                @Override
                                public void onDownLoadSuccess(File file) {
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }
                        break;
                    default:
                        break;
                }
            }
        });


        tvFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each preview label opens the local file at the same index in filePaths; a label
                // becomes visible only after updateFileSuccess has filled that index.
                FileReadActivity.start(ServiceLogActivity.this,filePaths.get(0));
            }
        });

        tvFile2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileReadActivity.start(ServiceLogActivity.this,filePaths.get(1));
            }
        });

        tvFile3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileReadActivity.start(ServiceLogActivity.this,filePaths.get(2));
            }
        });

        tvFile4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileReadActivity.start(ServiceLogActivity.this,filePaths.get(3));
            }
        });

        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkData()) {
                    // Only the first file name is sent, together with up to four URLs in upload
                    // order; positions with no upload are passed as null.
                    presenter.addServiceLog(id, et_content.getText().toString(),
                            fileNames.size() > 0 ? fileNames.get(0) : null,
                            fileUrls.size() > 0 ? fileUrls.get(0) : null,
                            fileUrls.size() > 1 ? fileUrls.get(1) : null,
                            fileUrls.size() > 2 ? fileUrls.get(2) : null,
                            fileUrls.size() > 3 ? fileUrls.get(3) : null);
                }
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_service_contract_draft_log;
    }

    @Override
    protected String setToolbarTitle() {
        return "服务跟踪";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads the list once when the screen is created; addServiceLogSuccess calls onLoad again
        // after each post.
        onLoad();
    }

    @Override
    public void onLoad() {
        // The result comes back through getServiceLogListSuccess.
        presenter.getServiceLogList(id, type);
    }

    /**
     * Rejects content that is empty or only whitespace and shows a toast instead.
     */
    private Boolean checkData(){
        if(TextUtils.isEmpty(et_content.getText().toString().trim())){
            ToastUtils.show("发布内容不能为空");
            return false;
        }
        return true;
    }

    @Override
    public void updateFileSuccess(UpdateFile bean) {
        // Runs after an upload succeeds: the pending local path and the server's name and URL are
        // appended together. The new list size picks the label to show. For example, a second
        // upload gives size 2 and fills tvFile2 with fileNames.get(1). Sizes above four change no
        // label.
        filePaths.add(pendingFilePath);
        fileNames.add(bean.getFileName());
        fileUrls.add(bean.getFileUrl());
        switch (fileUrls.size()){
            case 1:
                tvFile.setVisibility(View.VISIBLE);
                tvFile.setText(fileNames.get(0));
                break;
            case 2:
                tvFile2.setVisibility(View.VISIBLE);
                tvFile2.setText(fileNames.get(1));
                break;
            case 3:
                tvFile3.setVisibility(View.VISIBLE);
                tvFile3.setText(fileNames.get(2));
                break;
            case 4:
                tvFile4.setVisibility(View.VISIBLE);
                tvFile4.setText(fileNames.get(3));
                break;
            default:
                break;
        }
    }

    @Override
    public void getServiceLogListSuccess(ServiceLogList bean) {
        // Passes the entries to the base class's list handling.
        onLoadSuccess(bean.getServeTrack());
    }

    @Override
    public void addServiceLogSuccess() {
        ToastUtils.show("提交成功");
        // The form is reset before reloading, so the posted attachments are not sent again with
        // the next entry.
        clearUI();
        onLoad();
    }

    private void clearUI(){
        // Empties all three lists together to keep their indexes aligned, then hides and blanks
        // the four labels and the text box.
        filePaths.clear();
        fileNames.clear();
        fileUrls.clear();
        tvFile.setVisibility(View.GONE);
        tvFile2.setVisibility(View.GONE);
        tvFile3.setVisibility(View.GONE);
        tvFile4.setVisibility(View.GONE);

        tvFile.setText("");
        tvFile2.setText("");
        tvFile3.setText("");
        tvFile4.setText("");
        et_content.setText("");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick ends here and nothing is uploaded.
        if (resultCode != RESULT_OK) {
            return;
        }
        String filePath;
        File file;
        switch (requestCode) {
            case REQUEST_CODE_FILE_LIST:
                // The picker returns the chosen local path under "EXTRA_DATA_PATH".
                filePath = data.getStringExtra("EXTRA_DATA_PATH");
                file = new File(filePath);
                // The local path is kept while the upload runs. The path, name and URL are added
                // together in updateFileSuccess.
                pendingFilePath = file.getPath();
                presenter.updateFile(file);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading(String msg) {
        // The presenter's loading and hiding calls are routed to the base class's dialog.
        showLoadingDialog(this, msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

}
