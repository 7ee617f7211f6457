/*
 * Screen for recording a visit to an operator. The user picks an operator, a location from a map
 * screen, a role and a receiver from lists loaded by the server, then enters a phone number, a
 * note and pictures. Submitting is a chain of steps. The menu action validates the input and opens
 * SignatureActivity. The returned signature path is uploaded through the presenter.
 * updateSignatureImageSucceed then sends the full record with the signature URL, and addSucceed
 * posts a refresh notice and closes the screen. Each selection is stored as an id field, where -1
 * means nothing is chosen.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.BaseBottomDialogFragment;
import com.galrevel.serviceclient.base.ProgressActivity;
import com.galrevel.serviceclient.entity.IdName;
import com.galrevel.serviceclient.entity.SelectEntity;
import com.galrevel.serviceclient.manage.NoticeManager;
import com.galrevel.serviceclient.model.Operator;
import com.galrevel.serviceclient.module.common.MapActivity_4;
import com.galrevel.serviceclient.utils.StringUtil;
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.view.EditTextItem;
import com.galrevel.serviceclient.view.PictureSelectorItem;
import com.galrevel.serviceclient.view.TextItem;
import com.galrevel.serviceclient.view.pop.PopTextSelection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddVisitOperatorRecordActivity extends ProgressActivity<AddVisitOperatorRecordPresenter> implements
    AddVisitOperatorRecordContract.IView {

  @BindView(R.id.ti_operator)
  TextItem tiOperator;
  @BindView(R.id.ti_location)
  TextItem tiLocation;
  @BindView(R.id.et_phone)
  EditTextItem etPhone;
  @BindView(R.id.et_note)
  EditText etNote;
  @BindView(R.id.tv_receiver)
  TextView tvReceiver;
  @BindView(R.id.tv_role)
  TextView tvRole;
  @BindView(R.id.it_select_picture)
  PictureSelectorItem itSelectPicture;
  /**
   * -1 means no selection. checkData treats any value of 0 or less as unset for the operator, and
   * onClick requires at least 1 for both operator and role.
   */
  private long operatorId = -1;
  private long roleId = -1;
  private long receiverId = -1;
  /**
   * These stay 0 until the map screen returns. A value of exactly 0 is treated as a missing
   * location.
   */
  private double latitude;
  private double longitude;
  private String provinceName;
  private String cityName;
  private String districtName;

  public static void start(Context context) {
    Intent starter = new Intent(context, AddVisitOperatorRecordActivity.class);
    context.startActivity(starter);
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The menu is cleared every time it is prepared, so the single item is never added twice.
    menu.clear();
    // The item gets id Menu.NONE, which is 0. onOptionsItemSelected matches on that same value.
    menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "签名").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case Menu.NONE:
        // Only validated input opens the signature screen. Request code 999 sends its result to
        // the signature upload in onActivityResult.
        if (checkData()) {
          Intent intent = new Intent(AddVisitOperatorRecordActivity.this, SignatureActivity.class);
          intent.putExtra("crop", false);
          intent.putExtra("format", "PNG");
          startActivityForResult(intent, 999);
        }
        break;
    }
    // super is always called, even after the signature item has been handled.
    return super.onOptionsItemSelected(item);
  }

  private boolean checkData() {
    // Only operator, location and phone are checked here. Role and receiver can still be unset
    // when the record is sent.
    if (operatorId <= 0) {
      ToastUtils.show("请选择运营商");
      return false;
    }
    // Example: if the map returned latitude 0, or an empty address, this check stops submission
    // even though the coordinates were stored.
    if (latitude == 0 || longitude == 0 || StringUtils.isEmpty(tiLocation.getContent())) {
      ToastUtils.show("请选择地址");
      return false;
    }
    // An empty phone number fails this exact mobile-number match too.
    if (!RegexUtils.isMobileExact(etPhone.getContent())) {
      ToastUtils.show("请正确填写手机号码");
      return false;
    }
    return true;
  }

  @Override
  protected AddVisitOperatorRecordPresenter createPresenter() {
    return new AddVisitOperatorRecordPresenter(this);
  }

  @Override
  protected void initView() {
    tiOperator.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        presenter.getOperator();
      }
    });
    tiLocation.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(AddVisitOperatorRecordActivity.this, MapActivity_4.class);
        // Request code 1001 sends the map result to the location branch of onActivityResult.
        startActivityForResult(intent, 1001);
      }
    });
  }

  @Override
  protected void initData() {

  }

  @Override
  protected int setLayoutId() {
    return R.layout.activity_add_visit_operator_record;
  }

  @Override
  protected String setToolbarTitle() {
    return "拜访运营商";
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled results return before data is read, so the cases below assume data is not null.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }
    switch (requestCode) {
      // Results for code 188 are read as a multi-picture pick from PictureSelector.
      case 188:
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        // LocalMedia 的路径：
        // 1.media.getPath(); 为原图path
        // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
        // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
        // 4.如果同时裁剪和压缩，则取压缩路径为准
        List<String> uploadList = new ArrayList<>();
        // Example: if a picture was cut and compressed, the compressed path is used. If it was cut
        // only, the cut path is used. If it was neither, the original path is used.
        for (LocalMedia media : selectList) {
          if (media.isCut() && !media.isCompressed()) {
            // 裁剪过
            uploadList.add(media.getCutPath());
          } else if (!media.isCompressed()) {
            // 原图
            uploadList.add(media.getPath());
          } else {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            uploadList.add(media.getCompressPath());
          }
        }
        // Uploads the chosen pictures. On success, updateImagesSucceed appends them to the picture
        // item.
        presenter.updateImages(uploadList);
        break;
      case 999:
        String path = data.getStringExtra("path");
        // The signature file is uploaded first. The record itself is only sent from
        // updateSignatureImageSucceed, once the upload returns a URL.
        presenter.updateSignatureImage(path);
        showLoading("上传签名中");
        break;
      case 1001:
        // The default of 0 makes missing extras fail both the check below and checkData.
        latitude = data.getDoubleExtra("latitude", 0);
        longitude = data.getDoubleExtra("longitude", 0);
        provinceName = data.getStringExtra("provinceName");
        cityName = data.getStringExtra("cityName");
        districtName = data.getStringExtra("districtName");
        String address = data.getStringExtra("full_name");
        // A failure only shows a toast. The returned values still replace the stored ones, so
        // checkData blocks submission until a valid pick is made.
        if (latitude == 0 || longitude == 0 || StringUtils.isEmpty(address)) {
          ToastUtils.show("获取位置信息失败，请稍后重试");
        }
        // An empty address clears the previous text, so the overwritten coordinates above are
        // never paired with an old address.
        if (!StringUtil.isEmpty(address)) {
          tiLocation.setContent(address);
        } else {
          tiLocation.setContent("");
        }
        break;
    }
  }

  @Override
  public void updateSignatureImageSucceed(String url) {
    // Second step of submitting. The loading message changes and the whole record is sent along
    // with the signature URL.
    showLoading("上传记录中");
    // receiverId can still be -1 here, because checkData never checks it.
    presenter.addVisitOperatorRecord(operatorId, longitude, latitude, provinceName,
        cityName, districtName, tiLocation.getContent(), receiverId, etPhone.getContent(),
        etNote.getText().toString(), itSelectPicture.getImageUrlsString(), url);
  }

  @Override
  public void updateImagesSucceed(List<String> uploadList) {
    itSelectPicture.addAll(uploadList);
  }

  @Override
  public void getOperatorSucceed(Operator operator) {
    // A null operator, a null list or an empty list all end in a toast instead of opening the
    // dialog.
    if (operator != null && operator.getList() != null && operator.getList().size() > 0) {
      showSelectOperatorDialog(operator.getList());
    } else {
      ToastUtils.show("暂无可拜访的运营商");
    }
  }

  @Override
  public void getCompanyRoleSucceed(Operator operator) {
    if (operator != null && operator.getList() != null && operator.getList().size() > 0) {
      showSelectOperatorRoleDialog(operator.getList());
    } else {
      ToastUtils.show("暂无可选择的角色");
    }
  }

  @Override
  public void getCompanyUserSucceed(Operator operator) {
    if (operator != null && operator.getList() != null && operator.getList().size() > 0) {
      showSelectOperatorUserDialog(operator.getList());
    } else {
      ToastUtils.show("暂无可选择的接待人");
    }
  }

  @Override
  public void addSucceed() {
    ToastUtils.show("添加拜访记录成功");
    // Posts an empty notice under this key so other screens can refresh the record list.
    NoticeManager.sendEmptyNotice("REFRESH_OPERATOR_RECORD");
    finish();
  }

  @Override
  public void addFailure(String msg) {
    ToastUtils.show(msg);
  }

  /**
   * All three selection dialogs are built the same way: single choice, with the current id
   * preselected when one is set.
   */
  private void showSelectOperatorUserDialog(List<IdName> data) {
    Bundle args = new Bundle();
    args.putSerializable("data", (Serializable) data);
    args.putBoolean("isSingle", true);
    if (receiverId != -1) {
      List<Long> ids = new ArrayList<>();
      ids.add(receiverId);
      args.putSerializable("ids", (Serializable) ids);
    }
    PopTextSelection popTextSelection = BaseBottomDialogFragment.newInstance(PopTextSelection.class, args);
    popTextSelection.setOnDialogListener4(new BaseBottomDialogFragment.OnDialogListener4<SelectEntity>() {
      @Override
      public void onEvent(List<SelectEntity> data3) {
        // Only the first selected entry is read, which matches the single-choice flag.
        receiverId = data3.get(0).getmId();
        tvReceiver.setText(data3.get(0).getmText());
      }
    });
    popTextSelection.showDialog(this);
  }

  private void showSelectOperatorRoleDialog(List<IdName> data) {
    Bundle args = new Bundle();
    args.putSerializable("data", (Serializable) data);
    args.putBoolean("isSingle", true);
    if (roleId != -1) {
      List<Long> ids = new ArrayList<>();
      ids.add(roleId);
      args.putSerializable("ids", (Serializable) ids);
    }
    PopTextSelection popTextSelection = BaseBottomDialogFragment.newInstance(PopTextSelection.class, args);
    popTextSelection.setOnDialogListener4(new BaseBottomDialogFragment.OnDialogListener4<SelectEntity>() {
      @Override
      public void onEvent(List<SelectEntity> data2) {
        roleId = data2.get(0).getmId();
        tvRole.setText(data2.get(0).getmText());
      }
    });
    popTextSelection.showDialog(this);
  }

  private void showSelectOperatorDialog(List<IdName> data) {
    Bundle args = new Bundle();
    args.putSerializable("data", (Serializable) data);
    args.putBoolean("isSingle", true);
    if (operatorId != -1) {
      List<Long> ids = new ArrayList<>();
      ids.add(operatorId);
      args.putSerializable("ids", (Serializable) ids);
    }
    PopTextSelection popTextSelection = BaseBottomDialogFragment.newInstance(PopTextSelection.class, args);
    popTextSelection.setOnDialogListener4(new BaseBottomDialogFragment.OnDialogListener4<SelectEntity>() {
      @Override
      public void onEvent(List<SelectEntity> data1) {
        // Changing the operator clears receiverId; roleId stays as it was.
        if (data1.get(0).getmId() != operatorId) {
          receiverId = -1;
          tvReceiver.setText("接待人");
        }
        // Choosing the same operator again leaves the receiver in place, because the reset above
        // only runs when the id changes.
        operatorId = data1.get(0).getmId();
        tiOperator.setContent(data1.get(0).getmText());
      }
    });
    popTextSelection.showDialog(this);
  }

  @Override
  public void showLoading(String msg) {
    showLoadingDialog(this, msg);
  }

  @Override
  public void hideLoading() {
    hideLoadingDialog();
  }

  @OnClick({R.id.tv_receiver, R.id.tv_role})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_role:
        // Roles can be loaded at any time; they do not depend on the operator.
        presenter.getCompanyRole();
        break;
      case R.id.tv_receiver:
        // The receiver list depends on both the operator and the role, so both ids must be at
        // least 1 before it is requested.
        if (operatorId < 1 || roleId < 1) {
          ToastUtils.show("请先选择运营商以及角色");
          return;
        }
        presenter.getCompanyUser(operatorId, roleId);
        break;
    }
  }

  @Override
  protected void onLoad() {

  }
}
