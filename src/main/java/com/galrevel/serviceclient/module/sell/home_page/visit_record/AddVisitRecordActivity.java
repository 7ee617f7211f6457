/*
 * Collects a visit record for either an existing or a new customer, with a map location, pictures
 * and up to five colleagues, and posts it through the presenter. The chosen customer, the location
 * and the pictures come back through onActivityResult under request codes 999, 1001 and 188.
 * Colleagues arrive as notices under a key that is registered in onCreate and removed in
 * onDestroy. The toolbar item runs checkData before addRecord builds the entity. On success the
 * screen broadcasts a refresh notice and closes.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.VisitRecordColleagueAdapter;
import com.galrevel.serviceclient.base.ProgressActivity;
import com.galrevel.serviceclient.entity.AddVisitRecordEntity;
import com.galrevel.serviceclient.manage.NoticeManager;
import com.galrevel.serviceclient.model.AgencyUser;
import com.galrevel.serviceclient.model.CustomerCompany;
import com.galrevel.serviceclient.module.common.MapActivity_4;
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.view.PictureSelectorItem;

import java.util.ArrayList;
import java.util.List;

public class AddVisitRecordActivity extends ProgressActivity<AddVisitRecordPresenter> implements AddVisitRecordContract.IView, NoticeManager.Notice {
  @BindView(R.id.ll_select_customer)
  LinearLayout llSelectCustomer;
  @BindView(R.id.ll_customer)
  LinearLayout llCustomer;
  @BindView(R.id.ll_new_customer)
  LinearLayout llNewCustomer;

  @BindView(R.id.tv_customer_name)
  TextView tvCustomerName;
  @BindView(R.id.et_content)
  EditText etContent;
  @BindView(R.id.et_new_customer_name)
  EditText etNewCustomerName;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;

  @BindView(R.id.tv_location)
  TextView tvLocation;
  @BindView(R.id.it_select_picture)
  PictureSelectorItem itSelectPicture;
  @BindView(R.id.tv_count)
  TextView tvCount;

  /**
   * Holds the chosen colleagues followed by a trailing placeholder built as (-1, -1). New
   * colleagues are inserted before the placeholder, and addRecord drops any entry whose item type
   * is -1.
   */
  private VisitRecordColleagueAdapter adapter;

  /**
   * 1 means an existing customer picked from a list and 2 means a new customer typed into
   * etNewCustomerName. checkData and addRecord both branch on this value.
   */
  private int type = 1;
  private CustomerCompany.RecordsBean customer;

  /**
   * Both stay 0 until a location result arrives, and checkData treats 0 in either one as no
   * location chosen.
   */
  private double longitude;
  private double latitude;

  private String locationName;
  private String districtName;
  private String cityName;
  private String provinceName;

  public static void start(Context context) {
    Intent intent = new Intent(context, AddVisitRecordActivity.class);
    context.startActivity(intent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    NoticeManager.registerNotice(this, "ADD_VISIT_RECORD_COLLEAGUE");
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    NoticeManager.removeNotice(this, "ADD_VISIT_RECORD_COLLEAGUE");
  }

  @Override
  protected void initView() {
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new VisitRecordColleagueAdapter(new ArrayList<>());
    recyclerView.setAdapter(adapter);

    adapter.addData(new AgencyUser.RecordsBean(-1, -1));
    tvCount.setText("0/200");
    etContent.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Shows the current length against 200; for example, 35 characters reads "35/200".
        tvCount.setText(String.format("%d/200", s.length()));
      }
    });

    // The screen starts in existing-customer mode, which matches the initial type of 1.
    llSelectCustomer.setSelected(true);
    llNewCustomer.setSelected(false);
    llCustomer.setEnabled(true);

    etNewCustomerName.setEnabled(false);
  }

  @Override
  protected void initData() {

  }

  @Override
  protected int setLayoutId() {
    return R.layout.activity_add_visit_record;
  }

  @Override
  protected String setToolbarTitle() {
    return "提交拜访记录";
  }

  @Override
  protected void onLoad() {

  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    menu.clear();
    // Menu item id 0 is the id that onOptionsItemSelected checks to validate and submit.
    menu.add(0, 0, 0, "确定").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case 0:
        if (checkData()) {
          addRecord();
        }
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  private boolean checkData() {
    // In existing-customer mode a customer must have been picked, and in new-customer mode a name
    // must have been typed.
    if (type == 1 && customer == null) {
      ToastUtils.show("请选择拜访客户");
      return false;
    }
    if (type == 2 && StringUtils.isEmpty(etNewCustomerName.getText().toString())) {
      ToastUtils.show("请填写拜访的准客户名称");
      return false;
    }
    if (latitude == 0 || longitude == 0) {
      ToastUtils.show("请选择定位信息");
      return false;
    }
    return true;
  }

  @Override
  protected AddVisitRecordPresenter createPresenter() {
    return new AddVisitRecordPresenter(this);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled result changes none of the stored values.
    if (resultCode != RESULT_OK) {
      return;
    }
    switch (requestCode) {
      case 999:
        CustomerCompany.RecordsBean customer = (CustomerCompany.RecordsBean) data.getSerializableExtra("customer");
        // The stored customer is replaced even if the result is null, but the name and the
        // prefilled content change only when a customer came back.
        this.customer = customer;
        if (customer != null) {
          tvCustomerName.setText(customer.getCompanyName());
          etContent.setText("拜访了" + customer.getCompanyName());
        }
        break;
      case 1001:
        // Missing extras default to 0, which makes checkData reject the record until a valid
        // location is chosen.
        latitude = data.getDoubleExtra("latitude", 0);
        longitude = data.getDoubleExtra("longitude", 0);

        provinceName = data.getStringExtra("provinceName");
        cityName = data.getStringExtra("cityName");
        districtName = data.getStringExtra("districtName");

        String address = data.getStringExtra("name");
        locationName = address;
        // The warning does not reset anything, so non-zero coordinates with an empty name still
        // pass checkData.
        if (latitude == 0 || longitude == 0 || StringUtil.isEmpty(address)) {
          ToastUtils.show("获取位置信息失败，请稍后重试");
        }
        if (!com.galrevel.serviceclient.utils.StringUtil.isEmpty(locationName)) {
          tvLocation.setText(locationName);
        }
        break;
      case 188:
        List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
        List<String> paths = new ArrayList<>();

        for (LocalMedia image : images) {
          // A cropped image that was not compressed uses the crop path. Any compressed image uses
          // the compress path. Any other image uses its original path.
          if (image.isCut() && !image.isCompressed()) {
            paths.add(image.getCutPath());
          } else if (image.isCompressed() || image.isCut() && image.isCompressed()) {
            paths.add(image.getCompressPath());
          } else {
            paths.add(image.getPath());
          }
        }
        // The resulting URLs are appended to itSelectPicture in updateImagesSucceed.
        presenter.updateImages(paths);
        break;
    }
  }

  @OnClick({R.id.old_customer, R.id.ll_customer, R.id.new_customer, R.id.ll_location})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ll_location:
        // 获取定位信息
        Intent intent = new Intent(this, MapActivity_4.class);
        startActivityForResult(intent, 1001);
        break;
      case R.id.old_customer:
        type = 1;
        showCustomer();
        break;
      case R.id.new_customer:
        type = 2;
        showNewCustomer();
        break;
      case R.id.ll_customer:
        // The current customer is passed along to the picker.
        SelectCustomerActivity.start(this, customer);
        break;
      default:
        break;
    }
  }

  private void showCustomer() {
    llSelectCustomer.setSelected(true);
    llNewCustomer.setSelected(false);
    llCustomer.setEnabled(true);
    etNewCustomerName.setEnabled(false);
    KeyboardUtils.hideSoftInput(this);
  }

  private void showNewCustomer() {
    llSelectCustomer.setSelected(false);
    llNewCustomer.setSelected(true);
    llCustomer.setEnabled(false);
    etNewCustomerName.setEnabled(true);
    KeyboardUtils.showSoftInput(etNewCustomerName);
    etNewCustomerName.setSelection(etNewCustomerName.getText().length());
  }

  @Override
  public void onNotice(String key, Object value) {
    if ("ADD_VISIT_RECORD_COLLEAGUE".equals(key)) {
      AgencyUser.RecordsBean recordsBean = (AgencyUser.RecordsBean) value;
      // Duplicate detection relies on RecordsBean equality, so picking the same colleague again
      // only shows a toast.
      if (adapter.getData().contains(recordsBean)) {
        ToastUtils.show("该同事已选择");
      } else if (adapter.getItemCount() == 5) {
        // 只能选择5个同事

        adapter.getData().remove(new AgencyUser.RecordsBean(-1, -1));
        // At five items, which is four colleagues plus the placeholder, the placeholder is removed
        // by equality with a fresh (-1, -1) bean and the new colleague is then inserted, so the
        // list holds five colleagues and no add slot.
        adapter.notifyDataSetChanged();
        adapter.addData(adapter.getItemCount() - 1, recordsBean);
      } else if (adapter.getItemCount() < 5) {
        // Below five items the colleague goes just ahead of the placeholder. For example, with one
        // colleague plus the placeholder it is inserted at index 1.
        adapter.addData(adapter.getItemCount() - 1, recordsBean);
      }
    }

  }

  public void addRecord() {
    // Only real colleagues are collected; the placeholder is skipped by its item type of -1.
    List<AgencyUser.RecordsBean> records = new ArrayList<>();
    for (AgencyUser.RecordsBean recordsBean : adapter.getData()) {
      if (recordsBean.getItemType() != -1) {
        records.add(recordsBean);
      }
    }
    int[] ids = new int[records.size()];
    for (int i = 0; i < records.size(); i++) {
      ids[i] = records.get(i).getId();
    }

    // Type 1 sends the customer id with no name, and type 2 sends -1 with the typed name. The
    // title is a fixed prefix plus the same name. checkData has already ensured that customer is
    // non-null when type is 1.
    presenter.postRecord(new AddVisitRecordEntity(
        type,
        type == 1 ? customer.getId() : -1,
        type == 1 ? null : etNewCustomerName.getText().toString(),
        "拜访了" + (type == 1 ? customer.getCompanyName() : etNewCustomerName.getText().toString()),
        etContent.getText().toString(),
        longitude, latitude, locationName, provinceName, cityName, districtName, itSelectPicture.getImageUrlsString(), ids
    ));
  }

  @Override
  public void updateImagesSucceed(List<String> imageUrls) {
    // Uploaded URLs are added to the picture item, and addRecord later reads them back as a single
    // string.
    itSelectPicture.addAll(imageUrls);
  }

  @Override
  public void postRecordSucceed() {
    ToastUtils.show("添加拜访记录成功");
    // Sends a notice under this key so that any listener registered for it can reload its visit
    // records.
    NoticeManager.sendEmptyNotice("REFRESH_MY_VISIT_RECORD");
    finish();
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
