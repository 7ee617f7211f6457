/*
 * Shows a service's tracking log as a list and lets the user add a new advisory entry to it. The
 * id and type from the starting intent drive loading through the presenter. The presenter's
 * callbacks refill the list, reveal the submit area when the newest entry is dated today, record
 * uploaded attachments, and reset the form after a post. Attachment state lives in three parallel
 * lists that a successful upload appends to together and clearUI empties together. The category id
 * comes back from a picker screen through onActivityResult.
 */
package com.galrevel.serviceclient.module.service.log;

import android.app.Activity;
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

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.ServiceAdvisoryLogAdapter;
import com.galrevel.serviceclient.base.SimpleListActivity;
import com.galrevel.serviceclient.model.ServiceLog;
import com.galrevel.serviceclient.model.ServiceLogList;
import com.galrevel.serviceclient.model.UpdateFile;
import com.galrevel.serviceclient.module.common.AdviceCategorySelectActivity;
import com.galrevel.serviceclient.module.common.FileReadActivity;
import com.galrevel.serviceclient.module.common.file.FileSelectActivity;
import com.galrevel.serviceclient.utils.DownloadUtils;
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.view.TextItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ServiceAdvisoryLogActivity extends SimpleListActivity<ServiceAdvisoryLogAdapter, ServiceLog, ServiceAdvisoryLogPresenter> implements ServiceAdvisoryLogContract.IServiceContractDraftLogView {

  @BindView(R.id.vg_public)
  ViewGroup vg_public;
  @BindView(R.id.et_content) EditText et_content;
  @BindView(R.id.tv_file) TextView tvFile;
  @BindView(R.id.tv_file2) TextView tvFile2;
  @BindView(R.id.tv_file3) TextView tvFile3;
  @BindView(R.id.tv_file4) TextView tvFile4;
  @BindView(R.id.tv_update_file) TextView tv_update_file;
  @BindView(R.id.btn_commit) Button btn_commit;
  @BindView(R.id.ti_category) TextItem ti_category;

  /**
   * Request codes are told apart in onActivityResult, so each picker result is matched by the code
   * it was started with.
   */
  private static final int REQUEST_CODE_FILE_LIST = 102;//选择文件
  private static final int REQUEST_CODE_ADVICE_CATEGORY_LIST = 101;//选择咨询分类
  private static final String TAG = ServiceAdvisoryLogActivity.class.getSimpleName();
  private String id;
  private String type;
  private String categoryId;
  /**
   * fileNames, fileUrls and filePaths are parallel: index i of each describes the same upload and
   * maps to the i-th file label, so they must grow together in updateFileSuccess and be cleared
   * together in clearUI.
   */
  private List<String> fileNames = new ArrayList<>();
  private List<String> fileUrls = new ArrayList<>();
  private List<String> filePaths = new ArrayList<>();
  /**
   * Local path of the file being uploaded; it is copied into filePaths once the server confirms
   * the upload.
   */
  private String pendingFilePath;

  /**
   * Puts the id and type under the keys initData reads back; both are later sent to the presenter
   * to load the log.
   */
  public static void start(Context context, String id, String type) {
    Intent starter = new Intent(context, ServiceAdvisoryLogActivity.class);
    starter.putExtra("ID", id);
    starter.putExtra("TYPE", type);
    context.startActivity(starter);
  }

  @Override
  protected ServiceAdvisoryLogAdapter onCreateAdapter() {
    return new ServiceAdvisoryLogAdapter(list);
  }

  @Override
  protected void initData() {
    id = getIntent().getStringExtra("ID");
    type = getIntent().getStringExtra("TYPE");
    tv_update_file.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//TextView添加下划线
    tv_update_file.setOnClickListener(v -> {
      //最多上传多少个文件
      if (fileUrls.size() >= 1) {
        ToastUtils.show("文件最多只能上传1个");
        return;
      }
      FileSelectActivity.startActivityForResult(this, REQUEST_CODE_FILE_LIST);
    });
    //子控件点击事件监听
    adapter.setOnItemChildClickListener((adapter, view, position) -> {
      // Each row has four attachment slots, and the clicked view id picks which name/URL pair of
      // the ServiceLog to use. For example, vg_file3 selects getFile3Name and getFile3Url, and the
      // remaining slot id that passed the check falls to the fourth pair.
      int slot = view.getId();
      if (slot == R.id.vg_file || slot == R.id.vg_file2 || slot == R.id.vg_file3 || slot == R.id.vg_file4) {
        ServiceLog log = list.get(position);
        String fileName = slot == R.id.vg_file ? log.getFileName() : slot == R.id.vg_file2 ? log.getFile2Name()
            : slot == R.id.vg_file3 ? log.getFile3Name() : log.getFile4Name();
        String fileUrl = slot == R.id.vg_file ? log.getFileUrl() : slot == R.id.vg_file2 ? log.getFile2Url()
            : slot == R.id.vg_file3 ? log.getFile3Url() : log.getFile4Url();
        // A slot with no URL has nothing to open.
        if (TextUtils.isEmpty(fileUrl)) {
          return;
        }
        // A file already downloaded is opened from its local copy; otherwise it is downloaded and
        // the rows are redrawn once it arrives.
        if (DownloadUtils.isHaveDownloadByUrl(fileUrl)) {
          String downFilePath = DownloadUtils.getDownFilePath(fileUrl);
          FileReadActivity.start(this, downFilePath);
        } else {
          DownloadUtils.download(this, fileUrl, fileName, new DownloadUtils.FileDownLoadListener() {
            @Override
            public void onDownLoadSuccess(File file) {
              adapter.notifyDataSetChanged();
            }
          });
        }
      }
    });
    // Each label opens the local file at the same index it was given in updateFileSuccess.
    tvFile.setOnClickListener(v -> FileReadActivity.start(this, filePaths.get(0)));
    tvFile2.setOnClickListener(v -> FileReadActivity.start(this, filePaths.get(1)));
    tvFile3.setOnClickListener(v -> FileReadActivity.start(this, filePaths.get(2)));
    tvFile4.setOnClickListener(v -> FileReadActivity.start(this, filePaths.get(3)));
    btn_commit.setOnClickListener(v -> {
      if (checkData()) {
        // Only the first attachment name is sent, with up to four URLs, and a missing slot is sent
        // as null. With one upload, the call carries fileNames[0], fileUrls[0] and three nulls.
        presenter.addAdvisoryService(id, categoryId, et_content.getText().toString(),
            fileNames.size() > 0 ? fileNames.get(0) : null,
            fileUrls.size() > 0 ? fileUrls.get(0) : null,
            fileUrls.size() > 1 ? fileUrls.get(1) : null,
            fileUrls.size() > 2 ? fileUrls.get(2) : null,
            fileUrls.size() > 3 ? fileUrls.get(3) : null);
      }
    });
    ti_category.setOnClickListener(v -> {
      Intent intent = new Intent(ServiceAdvisoryLogActivity.this, AdviceCategorySelectActivity.class);
      startActivityForResult(intent, REQUEST_CODE_ADVICE_CATEGORY_LIST);
    });
  }

  @Override
  protected ServiceAdvisoryLogPresenter createPresenter() {
    return new ServiceAdvisoryLogPresenter(this);
  }

  //初始化
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Loads the list as soon as the activity is created; the request uses the id and type fields,
    // so they must already have been read from the intent.
    onLoad();
  }

  @Override
  public void onLoad() {
    presenter.getServiceLogList(id, type);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

  }

  private Boolean checkData() {
    // Submission needs a chosen category, judged by the label text, and content that is not blank
    // after trimming; each failure shows a message and stops the post.
    if (TextUtils.isEmpty(ti_category.getContent())) {
      ToastUtils.show("请选择咨询分类");
      return false;
    }
    if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
      ToastUtils.show("发布内容不能为空");
      return false;
    }
    return true;
  }

  @Override
  public void updateFileSuccess(UpdateFile file) {
    // Appends to the three lists in one step so their indices stay aligned, then shows the label
    // for the new count. The first upload makes the size 1 and reveals tvFile with
    // fileNames.get(0). A size above four matches no case and shows nothing.
    filePaths.add(pendingFilePath);
    fileNames.add(file.getFileName());
    fileUrls.add(file.getFileUrl());
    switch (fileUrls.size()) {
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
    }
  }

  @Override
  public void getServiceLogListSuccess(ServiceLogList list) {
    // Hands the entries to the base list handling first; the submit area is then shown when the
    // newest entry, the first one, was created today.
    super.onLoadSuccess(list.getServeTrack());
    if (list.getServeTrack() != null && list.getServeTrack().size() > 0) {
      ServiceLog serviceLog = list.getServeTrack().get(0);
      if (TimeUtils.isToday(new Date(serviceLog.getCreateDate()))) {//判断本次咨询日志是否是今天
        vg_public.setVisibility(View.VISIBLE);//显示 提交 视图
      }
    }
  }

  @Override
  public void addServiceLogSuccess() {
    ToastUtils.show("提交成功");
    // Clears the form before reloading, so the new entry appears and the next post starts with no
    // attachments.
    clearUI();
    onLoad();
  }

  private void clearUI() {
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
    // Clearing the category label makes checkData demand a new category pick before the next post.
    ti_category.setContent("");
  }

  @Override
  protected int setLayoutId() {
    return R.layout.activity_service_advisory_contract_draft_log;
  }

  @Override
  protected String setToolbarTitle() {
    return "服务跟踪";
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled picker leaves the form unchanged.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }
    switch (requestCode) {
      //选择文件
      case REQUEST_CODE_FILE_LIST: {
        String dataPath = data.getStringExtra("EXTRA_DATA_PATH");
        File file = new File(dataPath);
        // The local path is held for the file labels and added, with the matching name and URL,
        // only when the upload succeeds.
        pendingFilePath = file.getPath();
        // The labels change only in updateFileSuccess, after the server answers.
        presenter.updateFile(file);
      }
      break;
      //选择分类
      case REQUEST_CODE_ADVICE_CATEGORY_LIST:
        // The picker returns the category id, which is sent with the post, and its name, which is
        // shown on the label and checked by checkData.
        categoryId = data.getStringExtra("ID");
        ti_category.setContent(data.getStringExtra("NAME"));
        break;
    }
  }

  @Override
  public void showLoading(String message) {
    showLoadingDialog(this, message);
  }

  @Override
  public void hideLoading() {
    hideLoadingDialog();
  }
}
