/*
 * Shows one order together with its invoice. Order fields come from the Order passed in the
 * launching Intent and are filled in at once. Invoice and delivery fields arrive later, when the
 * presenter's getBillDetail call answers through getBillDetailSuccess. The attachment row either
 * opens a file already downloaded or starts a download, keyed on the order's compressed-file URL.
 * initView copies that URL into fileURL and fileName before anything reads them, and callers go
 * through start so the "ID" and "ORDER" extras that initView reads are set.
 */
package com.galrevel.serviceclient.module.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.ProgressActivity;
import com.galrevel.serviceclient.model.Bill;
import com.galrevel.serviceclient.model.Order;
import com.galrevel.serviceclient.module.common.FileReadActivity;
import com.galrevel.serviceclient.utils.DownloadUtils;
import com.galrevel.serviceclient.utils.HttpURLUtil;

import java.io.File;
import java.text.SimpleDateFormat;

/**
 * 发票详情
 */
public class BillDetailActivity extends ProgressActivity<BillDetailPresenter> implements BillDetailContract.IBillDetailView {

    private static final String TAG = BillDetailActivity.class.getSimpleName();

    @BindView(R.id.tv_order_code)
    TextView tv_order_code;
    @BindView(R.id.tv_good_name)
    TextView tv_good_name;
    @BindView(R.id.tv_file)
    TextView tv_file;
    @BindView(R.id.tv_file_download)
    TextView tv_file_download;
    @BindView(R.id.tv_order_money)
    TextView tv_order_money;
    @BindView(R.id.tv_audit_status)
    TextView tv_audit_status;
    @BindView(R.id.tv_order_status)
    TextView tv_order_status;
    @BindView(R.id.tv_service_date)
    TextView tv_service_date;
    @BindView(R.id.tv_bill_type)
    TextView tv_bill_type;
    @BindView(R.id.tv_bill_header)
    TextView tv_bill_header;
    @BindView(R.id.tv_bill_money)
    TextView tv_bill_money;
    @BindView(R.id.tv_bill_status)
    TextView tv_bill_status;
    @BindView(R.id.tv_receive_address)
    TextView tv_receive_address;
    @BindView(R.id.tv_receive_name)
    TextView tv_receive_name;
    @BindView(R.id.tv_receive_phone)
    TextView tv_receive_phone;
    @BindView(R.id.vg_file_download)
    ViewGroup vg_file_download;

    /**
     * Attachment name and URL, both derived from the order's compressed-file URL in initView;
     * initData and the click handler rely on them being set first.
     */
    private String fileName;
    private String fileURL;

    private Order data;
    /**
     * Invoice id from the "ID" extra, passed to the presenter by onLoad.
     */
    private String tid;
    /**
     * Sets both extras initView expects; the order travels as a Serializable extra, since initView
     * reads it back with getSerializableExtra.
     */
    public static void start(Context context, String id, Order order) {
        Intent intent = new Intent(context, BillDetailActivity.class);
        intent.putExtra("ID", id);
        intent.putExtra("ORDER", order);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        // Reuses the order-detail layout, which must contain every id bound by the fields above.
        return R.layout.activity_order_detail;
    }

    @Override
    protected String setToolbarTitle() {
        return "订单记录";
    }

    @Override
    protected BillDetailPresenter createPresenter() {
        return new BillDetailPresenter(this);
    }

    @Override
    protected void initView() {
        // Without an "ORDER" extra, data stays null and the next line throws, so the screen needs
        // the extras that start sets.
        tid = getIntent().getStringExtra("ID");
        data = (Order) getIntent().getSerializableExtra("ORDER");
        fileName = HttpURLUtil.getFileName(data.getCompressUrl());
        fileURL = data.getCompressUrl();
        // Runs before the listener is attached, so the download label already reflects any file on
        // disk when the screen first shows.
        initData();

        vg_file_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-checked on each tap rather than trusting the label, so a file downloaded in
                // the meantime opens directly.
                if(DownloadUtils.isHaveDownloadByUrl(fileURL)){
                    String path = DownloadUtils.getDownFilePath(fileURL);
                    FileReadActivity.start(BillDetailActivity.this,path);
                }else{
                    DownloadUtils.download(BillDetailActivity.this, fileURL, fileName, new DownloadUtils.FileDownLoadListener() {
                        @Override
                        public void onDownLoadSuccess(File file) {
                            // Only the label changes here; the next tap finds the file through
                            // isHaveDownloadByUrl and opens it.
                            tv_file_download.setText("预览");
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initData() {
        tv_order_code.setText(data.getOrderCode());
        tv_good_name.setText(data.getGoodsName());
        tv_file.setText(HttpURLUtil.getFileName(data.getCompressUrl()));
        tv_order_money.setText(data.getCost().toString());
        tv_audit_status.setText(data.getAuditstatusName());
        tv_order_status.setText(data.getStatusName());
        // Both ends use yyyy-MM-dd, so start and end times on the same day show the same date on
        // both sides of 至.
        tv_service_date.setText(String.format("%s 至 %s",
                TimeUtils.millis2String(data.getStartTime(), new SimpleDateFormat("yyyy-MM-dd")), TimeUtils.millis2String(data.getEndTime(), new SimpleDateFormat("yyyy-MM-dd"))));

        if(DownloadUtils.isHaveDownloadByUrl(fileURL)){
            tv_file_download.setText("预览");
        }else{
            tv_file_download.setText("下载");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The invoice request starts as soon as the activity is created; invoice fields keep their
        // layout text until the callback arrives.
        onLoad();
    }

    @Override
    protected void onLoad() {
        presenter.getBillDetail(tid);
    }

    @Override
    public void getBillDetailSuccess(Bill res) {
            // Called only from the presenter's success path, so a failed request leaves all
            // invoice and address rows untouched.
            tv_bill_type.setText(res.getInvoiceTypeName());
            tv_bill_header.setText(res.getHeader());
            tv_bill_money.setText(res.getMoney().toString());
            // Status is shown as the raw getStatus value, while the order rows above use the *Name
            // fields.
            tv_bill_status.setText(res.getStatus());

            tv_receive_name.setText(res.getAddrName());
            tv_receive_address.setText(res.getAddress());
            tv_receive_phone.setText(res.getAddrPhone());
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(this, msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

}
