/*
 * Shows one customer's history of track records as a list and, unless opened view-only, a form for
 * adding a new record. initData reads the intent extras, wires every listener and requests the two
 * dropdown lists; onLoad asks the presenter for the history, and the presenter answers through the
 * IView callbacks further down. The form keeps its state in fields: sale type, a midnight date,
 * the content text, up to four uploaded files filled slot by slot and, when the sale type id is 8,
 * a map location plus province, city and district ids. On commit, checkData validates the form,
 * the presenter posts it, and a success clears the form and reloads the list.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.CustomerTrackRecordAdapter;
import com.galrevel.serviceclient.base.BaseBottomDialogFragment;
import com.galrevel.serviceclient.base.SimpleListActivity;
import com.galrevel.serviceclient.entity.IdName;
import com.galrevel.serviceclient.entity.ListConfigKey;
import com.galrevel.serviceclient.entity.SelectEntity;
import com.galrevel.serviceclient.model.CustomerTrackRecord;
import com.galrevel.serviceclient.model.ListConfig;
import com.galrevel.serviceclient.model.UpdateFile;
import com.galrevel.serviceclient.model.VisitRecordAddress;
import com.galrevel.serviceclient.module.common.FileReadActivity;
import com.galrevel.serviceclient.module.common.MapActivity_4;
import com.galrevel.serviceclient.module.common.file.FileSelectActivity;
import com.galrevel.serviceclient.module.sell.home_page.visit_record.InputActivity;
import com.galrevel.serviceclient.utils.DownloadUtils;
import com.galrevel.serviceclient.utils.StringUtil;
import com.galrevel.serviceclient.utils.TimeUtil;
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.view.TextItem;
import com.galrevel.serviceclient.view.pop.PopTextSelection;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 我的客户——跟踪客户记录
 */

public class CustomerTrackRecordActivity extends SimpleListActivity<CustomerTrackRecordAdapter, CustomerTrackRecord.ClientTrackListBean, CustomerTrackRecordPresenter>
        implements CustomerTrackRecordContract.IView {

    /**
     * Request code matched in onActivityResult, where the returned "content" extra replaces the
     * text in the content box.
     */
    public static final int Input_Content = 998;
    /**
     * Request code passed to FileSelectActivity; its result carries the chosen local path in the
     * "EXTRA_DATA_PATH" extra.
     */
    private static final int REQUEST_CODE_FILE_LIST = 102;

    @BindView(R.id.tv_sale_type)
    TextItem tvSaleType;
    @BindView(R.id.tv_time)
    TextItem tvTime;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_file1)
    TextView tv_file1;
    @BindView(R.id.tv_file2)
    TextView tv_file2;
    @BindView(R.id.tv_file3)
    TextView tv_file3;
    @BindView(R.id.tv_file4)
    TextView tv_file4;
    @BindView(R.id.tv_update_file)
    TextView tv_update_file;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.vg_public)
    ViewGroup vg_public;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_district)
    TextView tvDistrict;
    @BindView(R.id.tv_type)
    TextItem tvType;
    @BindView(R.id.ll_province_city)
    LinearLayout llProvinceCity;

    /**
     * Puts the customer id and the view-only flag into the intent. initData reads them back with
     * defaults of 0 and true, so an intent without "onlySee" opens the screen view-only.
     */
    public static void start(Context context, long id, boolean onlySee) {
        Intent starter = new Intent(context, CustomerTrackRecordActivity.class);
        starter.putExtra("id", id);
        starter.putExtra("onlySee", onlySee);
        context.startActivity(starter);
    }

    /**
     * Dropdown lists from getListConfigSucceed; null until that callback arrives. Both select
     * dialogs refetch them and return when this is null or their list is empty.
     */
    private ListConfig config;
    /**
     * Customer id; used both to load the history and as the first argument when adding a record.
     */
    private long id;
    /**
     * A value of 0 in either coordinate means no location is set. checkData and the map result
     * both test for exactly 0, and initLocationView resets both to 0.
     */
    private double latitude = 0;
    private double longitude = 0;

    /**
     * Dialog types for getAddressList. Results tagged with these fall to the default branch of
     * getAddressListSucceed and open a picker.
     */
    private final int Province = 1;//省份
    private final int City = 2;//城市
    private final int District = 3;//区域
    /**
     * Silent lookup types. Results tagged with these are matched by name against the map's place
     * names to fill the ids, and no dialog is shown.
     */
    private final int GetProvinceId = 4;
    private final int GetCityId = 5;
    private final int GetDistrictId = 6;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_customer_track_record;
    }

    @Override
    protected CustomerTrackRecordAdapter onCreateAdapter() {
        return new CustomerTrackRecordAdapter(list);
    }

    @Override
    protected String setToolbarTitle() {
        return "跟踪客户详情";
    }

    @Override
    protected CustomerTrackRecordPresenter createPresenter() {
        return new CustomerTrackRecordPresenter(this);
    }

    @Override
    public View getEmptyView() {
        return LayoutInflater.from(this).inflate(R.layout.layout_list_empty_withe, null);
    }


    //====== 销售记录类型&活动时间 ======
    private long saleTypeId = -1;
    /**
     * Kept as "yyyy-MM-dd HH:mm:ss" with the time forced to 00:00:00, while tvTime shows only the
     * date part; both are set in onTimeSelect and cleared in clearUI.
     */
    private String startDate;
    //客户类型
    private long typesId=-1;
    //控制查看与新增
    private boolean onlySee = true;

    // ===== 省市区 =====
    private long provinceId = -1;
    /**
     * -1 means not chosen. Choosing a parent level resets every lower level to -1 so a child id
     * never belongs to an old parent.
     */
    private long cityId = -1;
    private long districtId = -1;

    /**
     * Place names returned by the map screen. The lookup chain in getAddressListSucceed compares
     * them with equals against each address-list name.
     */
    private String provinceName = "";
    private String cityName = "";
    private String districtName = "";

    // ===== 地址信息 =====
    private String locationName = "";

    /**
     * Keys for the two dropdown lists; the presenter's result is read back through getClient_type
     * and getSale_type.
     */
    private String[] configKey = new String[]{"client_type", "sale_type"};

    @Override
    protected void initData() {
        // A missing extra leaves id at 0, which is then used for loading and submitting.
        id = getIntent().getLongExtra("id",0);
         onlySee =  getIntent().getBooleanExtra("onlySee",true);
        // View-only mode hides the whole input area; the history list stays visible in both modes.
        if (onlySee){
            vg_public.setVisibility(View.GONE);
        }else {
            vg_public.setVisibility(View.VISIBLE);
        }
        tvSaleType.setOnClickListener(v -> showSaleTypeDialog());
        tvTime.setOnClickListener(v -> showTimeDialog());

        tv_update_file.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        tv_update_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Slots fill in order from 1 to 4 and are only cleared all at once, so an empty
                // fourth path means fewer than four files have been chosen.
                if (StringUtil.isEmpty(filePath4)) {
                    FileSelectActivity.startActivityForResult(CustomerTrackRecordActivity.this, REQUEST_CODE_FILE_LIST);
                } else {
                    ToastUtils.show("文件最多只可上传4个");
                }
            }
        });

        //让父布局不拦截输入框的滑动事件
        et_content.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });
        // Each of the four file cases follows the same path on its own slot of the tapped row. An
        // empty URL does nothing, a file already downloaded opens from its local path, and
        // otherwise a download starts. The success callback only redraws the list and does not
        // open the file.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.vg_file1:
                        String name1 = list.get(position).getFileName1();
                        String url1 = list.get(position).getFileUrl1();
                        // 如果URL地址问空，则点击无反应
                        if (TextUtils.isEmpty(url1)) {
                            break;
                        }
                        // url已经下载，直接打开
                        if (DownloadUtils.isHaveDownloadByUrl(url1)) {
                            String filePath = DownloadUtils.getDownFilePath(url1);
                            FileReadActivity.start(CustomerTrackRecordActivity.this, filePath);
                            break;
                        }
                        //文件未下载
                        DownloadUtils.download(CustomerTrackRecordActivity.this, url1, name1, new DownloadUtils.FileDownLoadListener() {
                            @Override
                            public void onDownLoadSuccess(File file) {
                                adapter.notifyDataSetChanged();
                            }
                        });
                        break;
                    // Same steps as slot 1, using the row's second name and URL.
                    case R.id.vg_file2:
                        String name2 = list.get(position).getFileName2();
                        String url2 = list.get(position).getFileUrl2();
                        // 如果URL地址问空，则点击无反应
                        if (TextUtils.isEmpty(url2)) {
                            break;
                        }
                        // url已经下载，直接打开
                        if (DownloadUtils.isHaveDownloadByUrl(url2)) {
                            String filePath = DownloadUtils.getDownFilePath(url2);
                            FileReadActivity.start(CustomerTrackRecordActivity.this, filePath);
                            break;
                        }
                        //文件未下载
                        DownloadUtils.download(CustomerTrackRecordActivity.this, url2, name2, new DownloadUtils.FileDownLoadListener() {
                            @Override
                            public void onDownLoadSuccess(File file) {
                                adapter.notifyDataSetChanged();
                            }
                        });
                        break;
                    // Same steps as slot 1, using the row's third name and URL.
                    case R.id.vg_file3:
                        String name3 = list.get(position).getFileName3();
                        String url3 = list.get(position).getFileUrl3();
                        // 如果URL地址问空，则点击无反应
                        if (TextUtils.isEmpty(url3)) {
                            break;
                        }
                        // url已经下载，直接打开
                        if (DownloadUtils.isHaveDownloadByUrl(url3)) {
                            String filePath = DownloadUtils.getDownFilePath(url3);
                            FileReadActivity.start(CustomerTrackRecordActivity.this, filePath);
                            break;
                        }
                        //文件未下载
                        DownloadUtils.download(CustomerTrackRecordActivity.this, url3, name3, new DownloadUtils.FileDownLoadListener() {
                            @Override
                            public void onDownLoadSuccess(File file) {
                                adapter.notifyDataSetChanged();
                            }
                        });
                        break;
                    // Same steps as slot 1, using the row's fourth name and URL.
                    case R.id.vg_file4:
                        String name4 = list.get(position).getFileName4();
                        String url4 = list.get(position).getFileUrl4();
                        // 如果URL地址问空，则点击无反应
                        if (TextUtils.isEmpty(url4)) {
                            break;
                        }
                        // url已经下载，直接打开
                        if (DownloadUtils.isHaveDownloadByUrl(url4)) {
                            String filePath = DownloadUtils.getDownFilePath(url4);
                            FileReadActivity.start(CustomerTrackRecordActivity.this, filePath);
                            break;
                        }
                        //文件未下载
                        DownloadUtils.download(CustomerTrackRecordActivity.this, url4, name4, new DownloadUtils.FileDownLoadListener() {
                            @Override
                            public void onDownLoadSuccess(File file) {
                                adapter.notifyDataSetChanged();
                            }
                        });
                        break;
                }
            }
        });
        // The chips under the form open the locally chosen path rather than the uploaded URL. They
        // become visible only in updateFileSuccess, after their path has been set.
        tv_file1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FileReadActivity.start(CustomerTrackRecordActivity.this, filePath1);
            }
        });
        tv_file2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FileReadActivity.start(CustomerTrackRecordActivity.this, filePath2);
            }
        });
        tv_file3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FileReadActivity.start(CustomerTrackRecordActivity.this, filePath3);
            }
        });
        tv_file4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FileReadActivity.start(CustomerTrackRecordActivity.this, filePath4);
            }
        });
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent unless every required field passes; checkData has already shown
                // a toast for the first field that failed.
                if (checkData()) {
                    // For any sale type other than 8, the six location arguments go as null. For
                    // 8, checkData has ensured non-zero coordinates, a place name and ids of at
                    // least 0 for all three levels.
                    if (saleTypeId != 8) {
                        presenter.addCustomerTrackRecord(id, saleTypeId,et_content.getText().toString(), startDate, FileUrl1, FileUrl2,
                                FileUrl3, FileUrl4,null,null,null,null,null,null);
                    }else {
                        presenter.addCustomerTrackRecord(id, saleTypeId, et_content.getText().toString(), startDate, FileUrl1, FileUrl2,
                                FileUrl3, FileUrl4, longitude, latitude, locationName, provinceId, cityId, districtId);
                    }

                }
            }
        });
        //客户类型
        tvType.setOnClickListener(v -> showTypeDialog());

        // 获取下拉列表
        ListConfigKey key = new ListConfigKey(configKey);
        // Fetched up front so the dialogs usually have data; a failed or empty result is retried
        // the next time a dialog is opened.
        presenter.getListConfig(key);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onLoad uses the id field, which initData fills from the intent; until that runs, id is
        // still 0.
        onLoad();
    }

    @Override
    public void onLoad() {
        // Also called after a successful submit, so the new record appears in the list.
        presenter.getCustomerTrackRecordList(id);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void showLoading(String message) {
        showLoadingDialog(this, message);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * Checks run in a fixed order and stop at the first failure with its own toast. For example,
     * sale type 8 with coordinates and a place name set but provinceId still -1 (name not matched)
     * fails with "请选择省份".
     */
    private Boolean checkData() {
        if (saleTypeId < 0) {
            ToastUtils.show("请选择销售记录类型");
            return false;
        }
        // Reads the shown date text rather than startDate; the two are always set and cleared
        // together.
        if (StringUtil.isEmpty(tvTime.getContent())) {
            ToastUtils.show("请选择活动时间");
            return false;
        }
        // Trimmed, so content made only of whitespace counts as empty.
        if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
            ToastUtils.show("发布内容不能为空");
            return false;
        }
        // Only sale type 8 needs the location: both coordinates non-zero, a non-empty place name
        // and all three region ids chosen.
        if (saleTypeId == 8) {
            if (latitude == 0 || longitude == 0 || StringUtil.isEmpty(locationName)) {
                ToastUtils.show("请选择地址信息");
                return false;
            }
            if (provinceId < 0) {
                ToastUtils.show("请选择省份");
                return false;
            }
            if (cityId < 0) {
                ToastUtils.show("请选择城市");
                return false;
            }
            if (districtId < 0) {
                ToastUtils.show("请选择区域");
                return false;
            }

        }
        return true;
    }


    // ====== 文件1 ======
    private String FileName1 = "";
    /**
     * Name and URL of each slot come from the upload response; only the URLs are sent on commit.
     */
    private String FileUrl1 = "";
    // ====== 文件2 ======
    private String FileName2 = "";
    private String FileUrl2 = "";
    // ====== 文件3 ======
    private String FileName3 = "";
    private String FileUrl3 = "";
    // ====== 文件4 ======
    private String FileName4 = "";
    private String FileUrl4 = "";
    // ====== 本地文件路径 ======
    private String filePath1 = "";
    private String filePath2 = "";
    private String filePath3 = "";
    private String filePath4 = "";

    @Override
    public void updateFileSuccess(int index, UpdateFile updateFile) {

        switch (index) {
            case 1:
                FileName1 = updateFile.getFileName();
                FileUrl1 = updateFile.getFileUrl();
                tv_file1.setVisibility(View.VISIBLE);
                tv_file1.setText(FileName1);
                break;
            case 2:
                FileName2 = updateFile.getFileName();
                FileUrl2 = updateFile.getFileUrl();
                tv_file2.setVisibility(View.VISIBLE);
                tv_file2.setText(FileName2);
                break;
            case 3:
                FileName3 = updateFile.getFileName();
                FileUrl3 = updateFile.getFileUrl();
                tv_file3.setVisibility(View.VISIBLE);
                tv_file3.setText(FileName3);
                break;
            case 4:
                FileName4 = updateFile.getFileName();
                FileUrl4 = updateFile.getFileUrl();
                tv_file4.setVisibility(View.VISIBLE);
                tv_file4.setText(FileName4);
                break;
            default:
                break;
        }
    }

    @Override
    public void getCustomerTrackRecordListSuccess(CustomerTrackRecord customerTrackRecord) {
        if (customerTrackRecord == null) {
            return;
        }
        if (!StringUtil.isEmpty(customerTrackRecord.getClientTypeName())) {
            tvType.setContent(customerTrackRecord.getClientTypeName());
        }
        typesId = customerTrackRecord.getClientType();
        onLoadSuccess(customerTrackRecord.getClientTrackList());
    }

    @Override
    public void addCustomerTrackRecordSuccess() {
        ToastUtils.show("提交成功");
        clearUI();
        onLoad();
    }
    @Override
    public void getListConfigSucceed(ListConfig config) {
        this.config = config;
    }

    @Override
    public void getAddressListSucceed(int type, VisitRecordAddress address) {
        // A null or empty result returns without a toast, for both the lookup types and the dialog
        // types.
        if (address == null || address.getList() == null || address.getList().size() == 0) {
            return;
        }
        // Lookup chain after a map pick: the province list is matched against provinceName and
        // sets provinceId; if cityName is non-empty, the cities of that province are requested
        // with GetCityId, matched, and the same is done for districts. When a name matches
        // nothing, its id stays -1 and the lower levels are never requested.
        switch (type) {
            case GetProvinceId:
                for (IdName idName : address.getList()) {
                    if (idName.getName().equals(provinceName)) {
                        provinceId = idName.getId();
                        if (!StringUtil.isEmpty(cityName)) {
                            presenter.getAddressList(provinceId, GetCityId);
                        }
                        break;
                    }
                }
                break;
            case GetCityId:
                for (IdName idName : address.getList()) {
                    if (idName.getName().equals(cityName)) {
                        cityId = idName.getId();
                        if (!StringUtil.isEmpty(districtName)) {
                            presenter.getAddressList(cityId, GetDistrictId);
                        }
                        break;
                    }
                }
                break;
            case GetDistrictId:
                for (IdName idName : address.getList()) {
                    if (idName.getName().equals(districtName)) {
                        districtId = idName.getId();
                        break;
                    }
                }
                break;
            default:
                // Province, City and District results open the picker for that level.
                showSelectProvinceOrCityDialog(type, address.getList());
        }
    }

    /**
     * Resets the files, date, sale type and content after a submit. typesId and the client type
     * label are kept. initLocationView runs after saleTypeId is set back to -1, so both location
     * rows are hidden and all location state is cleared.
     */
    private void clearUI() {
        // ====== 文件1 ======
        filePath1 = "";
        FileName1 = "";
        FileUrl1 = "";
        tv_file1.setVisibility(View.GONE);
        tv_file1.setText("");
        // ====== 文件2 ======
        filePath2 = "";
        FileName2 = "";
        FileUrl2 = "";
        tv_file2.setVisibility(View.GONE);
        tv_file2.setText("");
        // ====== 文件3 ======
        filePath3 = "";
        FileName3 = "";
        FileUrl3 = "";
        tv_file3.setVisibility(View.GONE);
        tv_file3.setText("");
        // ====== 文件4 ======
        filePath4 = "";
        FileName4 = "";
        FileUrl4 = "";
        tv_file4.setVisibility(View.GONE);
        tv_file4.setText("");
        // ====== 时间清空 ======
        startDate = "";
        tvTime.setContent("");
        saleTypeId = -1;
        tvSaleType.setContent("");
        et_content.setText("");
        initLocationView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            case REQUEST_CODE_FILE_LIST:
                String path = data.getStringExtra("EXTRA_DATA_PATH");
                File file1 = new File(path);
                // The file takes the lowest empty slot. That slot number is passed to the
                // presenter, and updateFileSuccess switches on the same numbers.
                int index = 0;
                if (StringUtil.isEmpty(filePath1)) {
                    index = 1;
                    filePath1 = file1.getPath();

                } else if (StringUtil.isEmpty(filePath2)) {
                    index = 2;
                    filePath2 = file1.getPath();

                } else if (StringUtil.isEmpty(filePath3)) {
                    index = 3;
                    filePath3 = file1.getPath();

                } else if (StringUtil.isEmpty(filePath4)) {
                    index = 4;
                    filePath4 = file1.getPath();

                }
                presenter.updateFile(index, file1);
                break;
            case Input_Content:
                // The cursor goes to the end of the returned text, or to 0 when it is empty.
                String content = data.getStringExtra("content");
                et_content.setText(com.netease.nim.uikit.common.util.string.StringUtil.isEmpty(content) ? "" : content);
                et_content.setSelection(com.netease.nim.uikit.common.util.string.StringUtil.isEmpty(content) ? 0 : content.length());
                break;
            // Result of the map screen started from tv_location with this request code.
            case 1001:
                latitude = data.getDoubleExtra("latitude", 0);
                longitude = data.getDoubleExtra("longitude", 0);
                provinceName = data.getStringExtra("provinceName");
                cityName = data.getStringExtra("cityName");
                districtName = data.getStringExtra("districtName");
                // Ids from an earlier pick are dropped first; otherwise they would stay paired
                // with the new names if a lookup found no match.
                provinceId = cityId = districtId = -1;

                locationName = data.getStringExtra("name");
                // Only warns. The values are kept, and checkData blocks the submit until a
                // complete location is set.
                if (latitude == 0 || longitude == 0 || com.netease.nim.uikit.common.util.string.StringUtil.isEmpty(locationName)) {
                    ToastUtils.show("获取位置信息失败，请稍后重试");
                }
                // A name from the map fills its field and locks it against manual picking, while
                // an empty name leaves the field open for the picker. Only the province lookup is
                // started here; the city and district lookups follow from getAddressListSucceed.
                if (!StringUtil.isEmpty(provinceName)) {
                    tvProvince.setText(provinceName);
                    presenter.getAddressList(-1, GetProvinceId);
                    tvProvince.setEnabled(false);
                } else {
                    tvProvince.setEnabled(true);
                    tvProvince.setText("");
                }
                if (!StringUtil.isEmpty(cityName)) {
                    tvCity.setText(cityName);
                    tvCity.setEnabled(false);
                } else {
                    tvCity.setEnabled(true);
                    tvCity.setText("");
                }
                if (!StringUtil.isEmpty(districtName)) {
                    tvDistrict.setText(districtName);
                    tvDistrict.setEnabled(false);
                } else {
                    tvDistrict.setEnabled(true);
                    tvDistrict.setText("");
                }
                tvLocation.setText(locationName);
                // The region row stays hidden until a map result arrives; initLocationView hides
                // it again.
                llProvinceCity.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.tv_province, R.id.tv_city, R.id.tv_district, R.id.tv_location, R.id.iv_magnify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_location:
                Intent intent = new Intent(this, MapActivity_4.class);
                startActivityForResult(intent, 1001);
                break;
            case R.id.tv_province:
                presenter.getAddressList(-1, Province);
                break;
            case R.id.tv_city:
                if (provinceId < 0) {
                    ToastUtils.show("请先选择省份");
                    return;
                }
                presenter.getAddressList(provinceId, City);
                break;
            case R.id.tv_district:
                if (provinceId < 0) {
                    ToastUtils.show("请先选择省份");
                    return;
                }
                if (cityId < 0) {
                    ToastUtils.show("请先选择城市");
                    return;
                }
                presenter.getAddressList(cityId, District);
                break;
            case R.id.iv_magnify:
                // Opens the full-screen editor with the current text; the edited text comes back
                // under Input_Content.
                InputActivity.start(this, et_content.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * With no sale-type list yet, it toasts, refetches and returns, so the user must tap again.
     * The current choice is preselected. Each pick, including the same type again, runs
     * initLocationView, which wipes any location already entered.
     */
    private void showSaleTypeDialog() {
        if (config == null || config.getSale_type() == null || config.getSale_type().size() == 0) {
            ToastUtils.show("获取下拉属性失败");
            // 获取下拉属性
            ListConfigKey key = new ListConfigKey(configKey);
            presenter.getListConfig(key);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) config.getSale_type());
        bundle.putBoolean("isSingle", true);
        if (saleTypeId != -1) {
            List<Long> l = new ArrayList<>();
            l.add(saleTypeId);
            bundle.putSerializable("ids", (Serializable) l);
        }
        PopTextSelection dialog = (PopTextSelection) BaseBottomDialogFragment.newInstance(PopTextSelection.class, bundle);
        dialog.setOnDialogListener4(new BaseBottomDialogFragment.OnDialogListener4<SelectEntity>() {
            @Override
            public void onEvent(List<SelectEntity> list) {
                saleTypeId = list.get(0).getmId();
                tvSaleType.setContent(list.get(0).getmText());
                initLocationView();
            }
        });
        dialog.showDialog(this);
    }
    /**
     * Same flow as the sale-type dialog, but for the client type. A pick only updates typesId and
     * the label, and the location is left alone.
     */
    private void showTypeDialog() {
        if (config == null || config.getClient_type() == null || config.getClient_type().size() == 0) {
            ToastUtils.show("获取下拉属性失败,请稍后重试");
            // 获取下拉属性
            ListConfigKey key = new ListConfigKey(configKey);
            presenter.getListConfig(key);
            return;
        }
        Bundle bundle = new Bundle();

        bundle.putSerializable("data", (Serializable) config.getClient_type());
        bundle.putBoolean("isSingle", true);
        if (typesId != -1) {
            List<Long> l = new ArrayList<>();
            l.add(typesId);
            bundle.putSerializable("ids", (Serializable) l);
        }
        PopTextSelection dialog = (PopTextSelection) BaseBottomDialogFragment.newInstance(PopTextSelection.class, bundle);
        dialog.setOnDialogListener4(new BaseBottomDialogFragment.OnDialogListener4<SelectEntity>() {
            @Override
            public void onEvent(List<SelectEntity> list) {
                typesId = list.get(0).getmId();
                tvType.setContent(list.get(0).getmText());
            }
        });
        dialog.showDialog(this);
    }

    /**
     * Opens at the stored date or today, set to midnight. The range ends at the current moment, so
     * future days can't be picked, and only the year, month and day columns are shown. A pick made
     * at any hour stores that day's midnight in startDate, and the label shows only the date.
     */
    private void showTimeDialog() {
       Date d =  StringUtil.isEmpty(startDate) ? new Date() : TimeUtil.stringToDate(startDate, "yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // 时间选择器
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                c.set(Calendar.HOUR_OF_DAY, 0);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                startDate = TimeUtil.dateToString(c.getTime(), "yyyy-MM-dd HH:mm:ss");
                tvTime.setContent(TimeUtil.dateToString(date, "yyyy-MM-dd"));
            }
        }).setTitleText("请选择时间")
                .setCancelColor(getResources().getColor(R.color.color_999999))
                .setSubmitColor(getResources().getColor(R.color.color_fd7b0b))
                .setSubCalSize(14)
                .setTitleBgColor(Color.WHITE)
                .setTitleSize(15)
                .setRangDate(null, Calendar.getInstance())
                .setDate(calendar)
                .setContentTextSize(17)
                .setTitleColor(Color.parseColor("#4a4a4a"))
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        pvTime.show();
    }

    /**
     * @param type 1-省份列表 2-城市列表 3-区域列表
     * @param list 可供选择的地址列表
     */
    private void showSelectProvinceOrCityDialog(int type, List<IdName> list) {
        if (list == null || list.size() == 0) {
            switch (type) {
                case 1:
                    ToastUtils.show("获取省份数据失败，请稍后重试");
                    break;
                case 2:
                    ToastUtils.show("获取城市数据失败，请稍后重试");
                    break;
                case 3:
                    ToastUtils.show("获取区域数据失败，请稍后重试");
                    break;
                default:
                    break;
            }
            return;
        }
        List<Long> l = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) list);
        bundle.putBoolean("isSingle", true);
        switch (type) {
            case 1:
                if (provinceId > -1) {
                    l.add(provinceId);
                    bundle.putSerializable("ids", (Serializable) l);
                }
                break;
            case 2:
                if (cityId > -1) {
                    l.add(cityId);
                    bundle.putSerializable("ids", (Serializable) l);
                }
                break;
            case 3:
                if (districtId > -1) {
                    l.add(districtId);
                    bundle.putSerializable("ids", (Serializable) l);
                }
                break;
            default:
                break;
        }
        PopTextSelection dialog = (PopTextSelection) BaseBottomDialogFragment.newInstance(PopTextSelection.class, bundle);
        dialog.setOnDialogListener4(new BaseBottomDialogFragment.OnDialogListener4<SelectEntity>() {
            @Override
            public void onEvent(List<SelectEntity> list) {
                switch (type) {
                    case 1:
                        provinceId = list.get(0).getmId();
                        tvProvince.setText(list.get(0).getmText());
                        cityId = -1;
                        tvCity.setText("");
                        districtId = -1;
                        tvDistrict.setText("");
                        break;
                    case 2:
                        cityId = list.get(0).getmId();
                        tvCity.setText(list.get(0).getmText());
                        districtId = -1;
                        tvDistrict.setText("");
                        break;
                    case 3:
                        districtId = list.get(0).getmId();
                        tvDistrict.setText(list.get(0).getmText());
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.showDialog(this);
    }

    /**
     * 根据销售活动类型初始化地址信息
     */
    private void initLocationView() {
        if (saleTypeId == 8) {
            llLocation.setVisibility(View.VISIBLE);
            llProvinceCity.setVisibility(View.GONE);
        } else {
            llLocation.setVisibility(View.GONE);
            llProvinceCity.setVisibility(View.GONE);
        }
        provinceId = -1;
        provinceName = "";
        tvProvince.setEnabled(true);
        tvProvince.setText("");
        cityId = -1;
        cityName = "";
        tvCity.setEnabled(true);
        tvCity.setText("");
        districtId = -1;
        districtName = "";
        tvDistrict.setEnabled(true);
        tvDistrict.setText("");
        locationName = "";
        tvLocation.setText("");
        longitude = 0;
        latitude = 0;
    }
}
