/*
 * Loads one service ticket through ServiceService with the subclass's type number and shows it as
 * label and value rows built in code inside ll_info, plus an attachment list and an edit button.
 * initView wires the views and reads the ticket id. initData and each successful edit call onLoad,
 * whose success path calls showDetail. showDetail clears and rebuilds every row, so a reload never
 * stacks rows. The files list is cleared and refilled in place before the adapter is notified, and
 * the tap handler indexes into that same list.
 */
package com.galrevel.serviceclient.module.service.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.ServiceDetailFileAdapter;
import com.galrevel.serviceclient.base.BaseHttpObserver;
import com.galrevel.serviceclient.base.ProgressActivity;
import com.galrevel.serviceclient.entity.FileBean;
import com.galrevel.serviceclient.model.ServiceDetail;
import com.galrevel.serviceclient.module.common.FileReadActivity;
import com.galrevel.serviceclient.module.service.add.ServiceAddActivity;
import com.galrevel.serviceclient.module.service.log.ServiceLogActivity;
import com.galrevel.serviceclient.service.ServiceService;
import com.galrevel.serviceclient.utils.ActionHelper;
import com.galrevel.serviceclient.utils.DownloadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Detail screen of one service ticket. Subclasses give the ticket type and its own rows; the common
 * rows, the attachments (tap: download, then open), the progress log and editing (role action
 * SERVICE_EDIT, and the ticket must allow it) live here. After a successful edit the detail is
 * reloaded and RESULT_OK is set, so a list that started this screen for a result reloads too.
 */
public abstract class ServiceDetailBaseActivity extends ProgressActivity<Object> {

    /**
     * Extra key under which every subclass's start methods put the ticket id; initView reads it
     * back.
     */
    protected static final String EXTRA_ID = "ID";
    /**
     * Request code for ServiceAddActivity in edit mode; onActivityResult reacts only to this code.
     */
    private static final int REQUEST_CODE_EDIT = 1;

    protected String serviceId;

    private LinearLayout llInfo;
    private TextView tvFileTitle;
    private TextView tvEdit;
    /**
     * Backing list handed to the adapter; showDetail refills this same list before
     * notifyDataSetChanged, and the tap handler reads it by position.
     */
    private final List<FileBean> files = new ArrayList<>();
    private ServiceDetailFileAdapter fileAdapter;

    /**
     * Ticket type as the server numbers it (1 咨询, 3 合同起草, 4 律师函, 5 合同审查, 6 上门, 8 投诉, 9 催收, 11 其他).
     */
    protected abstract int getServiceType();

    /**
     * Adds the rows particular to this ticket type, between the common head and tail rows.
     */
    protected abstract void addTypeRows(ServiceDetail detail);

    @Override
    protected Object createPresenter() {
        // No presenter: the request is made directly in onLoad.
        return null;
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(this, msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_service_detail;
    }

    @Override
    protected void initView() {
        // Read before any request; a missing extra leaves serviceId null, and it is passed on as
        // it is.
        serviceId = getIntent().getStringExtra(EXTRA_ID);
        llInfo = findViewById(R.id.ll_info);
        tvFileTitle = findViewById(R.id.tv_file_title);
        tvEdit = findViewById(R.id.tv_edit);
        RecyclerView recyclerView = findViewById(R.id.file_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Turned off so the file list does not scroll on its own inside the page.
        recyclerView.setNestedScrollingEnabled(false);
        fileAdapter = new ServiceDetailFileAdapter(files);
        // Only taps on the vg_file child open a file; position indexes the same files list the
        // adapter shows.
        fileAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.vg_file) {
                openFile(files.get(position));
            }
        });
        recyclerView.setAdapter(fileAdapter);
        findViewById(R.id.tv_log).setOnClickListener(v -> openLog());
        // Edit is started for a result with REQUEST_CODE_EDIT; onActivityResult reloads when it
        // comes back with RESULT_OK.
        tvEdit.setOnClickListener(v -> ServiceAddActivity.startFromEdit(this, serviceId, REQUEST_CODE_EDIT));
    }

    @Override
    protected void initData() {
        onLoad();
    }

    @Override
    protected void onLoad() {
        // The type goes over as a string, for example 6 becomes "6"; only the success path is
        // handled here.
        ServiceService.getServiceDetail(serviceId, String.valueOf(getServiceType()))
                .compose(bindUntilDestroy())
                .subscribe(new BaseHttpObserver<ServiceDetail>(this) {
                    @Override
                    protected void onSucceed(ServiceDetail detail) {
                        showDetail(detail);
                    }
                });
    }

    /**
     * The progress log of the ticket.
     */
    protected void openLog() {
        ServiceLogActivity.start(this, serviceId, String.valueOf(getServiceType()));
    }

    private void showDetail(ServiceDetail detail) {
        // Clearing first keeps a reload after an edit from appending a second set of rows.
        llInfo.removeAllViews();
        addRow("客户公司", detail.getCompanyName());
        addRow("服务产品", detail.getGoodsName());
        addRow("服务类型", detail.getServiceTypeName());
        addRow("服务方式", detail.getServiceModeStr());
        addRow("状态", detail.getStatusName());
        addTypeRows(detail);
        addRow("负责律师", detail.getLawyerName());
        addRow("律师助理", detail.getParalegalName());
        // Name and phone share one row; for example "N" and "" give "N", and when both are empty
        // the value is empty or null, which addRow shows as "-".
        addRow("客户经理", join(detail.getDmTrueName(), detail.getDmPhone()));
        addRow("创建时间", detail.getCreateDateStr());
        addRow("分配时间", detail.getAllotTimeStr());

        files.clear();
        // A non-empty list of record files wins; only when it is null or empty does the single
        // fileName and fileUrl pair become one entry, and with neither the list stays empty.
        if (detail.getServiceRecordFiles() != null && !detail.getServiceRecordFiles().isEmpty()) {
            files.addAll(detail.getServiceRecordFiles());
        } else if (!TextUtils.isEmpty(detail.getFileUrl())) {
            files.add(new FileBean(detail.getFileName(), detail.getFileUrl()));
        }
        // The attachments heading is hidden when there is nothing to list.
        tvFileTitle.setVisibility(files.isEmpty() ? View.GONE : View.VISIBLE);
        fileAdapter.notifyDataSetChanged();

        // The ticket's canEdit flag and the SERVICE_EDIT role action are both needed; if either is
        // false, the edit button is hidden.
        tvEdit.setVisibility(detail.getCanEdit() && ActionHelper.isAction("SERVICE_EDIT") ? View.VISIBLE : View.GONE);
    }

    /**
     * One "label  value" row; an empty value shows "-".
     */
    protected void addRow(String label, String value) {
        // Sizes below are dp turned into pixels by this factor: at density 2.0 the 15 dp padding
        // is 30 px and the label column 200 px, and the int cast drops any fraction.
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding((int) (15 * density), (int) (10 * density), (int) (15 * density), (int) (10 * density));
        TextView tvLabel = new TextView(this);
        tvLabel.setText(label);
        tvLabel.setTextColor(Color.parseColor("#999999"));
        tvLabel.setTextSize(15);
        row.addView(tvLabel, new LinearLayout.LayoutParams((int) (100 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tvValue = new TextView(this);
        tvValue.setText(TextUtils.isEmpty(value) ? "-" : value);
        tvValue.setTextColor(Color.parseColor("#333333"));
        tvValue.setTextSize(15);
        tvValue.setTextIsSelectable(true);
        // Width 0 with weight 1 gives the value all the space left after the fixed label column.
        row.addView(tvValue, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        llInfo.addView(row);
    }

    /**
     * "name  phone", leaving out an empty part.
     */
    protected static String join(String first, String second) {
        // Examples: ("N", "P") gives "N  P" with two spaces, (null, "P") gives "P", and ("N",
        // null) gives "N".
        if (TextUtils.isEmpty(first)) {
            return second;
        }
        return TextUtils.isEmpty(second) ? first : first + "  " + second;
    }

    /**
     * A file already downloaded from its URL opens from the local copy; otherwise it is downloaded
     * and opened once saved.
     */
    private void openFile(FileBean file) {
        String url = file.getFileUrl();
        // A file without a URL cannot be fetched, so the tap does nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A local copy found by URL is opened directly, with no new download.
        if (DownloadUtils.isHaveDownloadByUrl(url)) {
            FileReadActivity.start(this, DownloadUtils.getDownFilePath(url));
        } else {
            DownloadUtils.download(this, url, file.getFileName(), new DownloadUtils.FileDownLoadListener() {
                @Override
                public void onDownLoadSuccess(File downloaded) {
                    FileReadActivity.start(ServiceDetailBaseActivity.this, downloaded.getPath());
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful edit counts: RESULT_OK is passed up to whoever started this screen for
        // a result, and the detail is fetched again.
        if (requestCode == REQUEST_CODE_EDIT && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            onLoad();
        }
    }
}
