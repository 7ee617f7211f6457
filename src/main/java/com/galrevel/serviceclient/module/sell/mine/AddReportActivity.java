/*
 * Screen for writing a daily, weekly or monthly sales report, chosen by the "type" extra that
 * start puts on the intent. initData sets the title and asks the presenter for the date config.
 * For a daily report it also fixes the range to today and loads the sales figures at once; other
 * types get their range from a bottom dialog filled from the config's week or month list. Each new
 * date range or checkbox change re-queries the figures, which come back through
 * getSalesReportDateSucceed into both the text views and the fields that addReport later sends.
 * Picked images are uploaded first and their URLs kept in the picture item, whose joined string
 * goes out with the report.
 */
package com.galrevel.serviceclient.module.sell.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.BaseBottomDialogFragment;
import com.galrevel.serviceclient.base.ProgressActivity;
import com.galrevel.serviceclient.entity.ReportDateSelectEntity;
import com.galrevel.serviceclient.model.ReportConfig;
import com.galrevel.serviceclient.model.SalesReportDate;
import com.galrevel.serviceclient.utils.StringUtil;
import com.galrevel.serviceclient.utils.TimeUtil;
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.view.CheckBoxItem;
import com.galrevel.serviceclient.view.PictureSelectorItem;
import com.galrevel.serviceclient.view.TextItem;
import com.galrevel.serviceclient.view.pop.PopReportDateSelection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 该类内容： 添加日报周报月报
 */

public class AddReportActivity extends ProgressActivity<AddReportPresenter> implements AddReportContract.IView {
  @BindView(R.id.tv_date)
  TextItem tvDate;
  @BindView(R.id.tv_cost)
  TextView tvCost;
  @BindView(R.id.tv_client_count)
  TextView tvClientCount;
  @BindView(R.id.tv_visit_count)
  TextView tvVisitCount;
  @BindView(R.id.checkbox_item)
  CheckBoxItem checkboxItem;
  @BindView(R.id.et_summary)
  EditText etSummary;
  @BindView(R.id.et_plan)
  EditText etPlan;
  @BindView(R.id.it_select_picture)
  PictureSelectorItem itSelectPicture;

  /**
   * Read from the "type" extra in initData and is 0 when the extra is missing, which sets no title
   * and leaves the dates empty.
   */
  private int type;//1.日报 2.周报 3.月报
  /**
   * Last figures returned by the sales query; they are sent unchanged with the report.
   */
  private double ordersCost;
  private int clientCount;
  private int visitCount;
  /**
   * Both dates have the form "yyyy-MM-dd 00:00:00" and stay null until a daily report starts or
   * the dialog is confirmed.
   */
  private String startDate;
  private String endDate;
  /**
   * Last dialog selection, handed back to the dialog so it can show what was picked before.
   */
  private ReportDateSelectEntity entity;
  /**
   * Null until getConfigSucceed runs; showDateDialog refuses to open without it.
   */
  private ReportConfig config;

  /**
   * The caller gets the outcome under request code 1010, and addReportSucceed returns RESULT_OK.
   */
  public static void start(Activity context, int type) {
    Intent starter = new Intent(context, AddReportActivity.class);
    starter.putExtra("type", type);
    context.startActivityForResult(starter, 1010);
  }

  @Override
  protected int setLayoutId() {
    return R.layout.activity_add_report;
  }

  @Override
  protected void initView() {
    // Toggling re-queries the figures with the new flag, but only once a start date exists, since
    // the query needs a range.
    checkboxItem.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (StringUtil.isEmpty(startDate)) {
        return;
      }

      presenter.getSalesReportDate(startDate, endDate, checkboxItem.isCheck() ? 1 : 0);
    });

    tvDate.setOnClickListener(v -> showDateDialog());
  }

  @Override
  protected void initData() {
    type = getIntent().getIntExtra("type", 0);
    switch (type) {
      case 1:
        toolbar.setTitle("写日报");
        break;
      case 2:
        toolbar.setTitle("写周报");
        break;
      case 3:
        toolbar.setTitle("写月报");
        break;
      default:
        break;
    }

    presenter.getConfig();

    showLoading("加载中");
    // A daily report covers one day: start and end are both today at 00:00:00, and the date item
    // is disabled because the range is fixed.
    if (type == 1) {//日报
      startDate = TimeUtil.dateToString(new Date(), "yyyy-MM-dd") + " 00:00:00";
      endDate = TimeUtil.dateToString(new Date(), "yyyy-MM-dd") + " 00:00:00";

      tvDate.setContent(TimeUtil.dateToString(new Date(), "yyyy-MM-dd"));
      tvDate.setEnabled(false);
      presenter.getSalesReportDate(startDate, endDate, checkboxItem.isCheck() ? 1 : 0);
    }
  }

  @Override
  protected AddReportPresenter createPresenter() {
    return new AddReportPresenter(this);
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Clearing first keeps repeated prepare calls from adding a second "create" item.
    menu.clear();
    MenuItem item = menu.add(0, 0, 0, "创建");
    item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Id 0 is the single item added in onPrepareOptionsMenu.
    if (item.getItemId() == 0) {
      if (checkData())
        presenter.addReport(startDate, endDate, checkboxItem.isCheck() ? 1 : 0, type, ordersCost, clientCount, visitCount,
                etSummary.getText().toString(), etPlan.getText().toString(), itSelectPicture.getImageUrlsString());
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Only the date and the summary are required; the plan and images may be empty.
   */
  private boolean checkData() {
    if (StringUtil.isEmpty(endDate)) {
      ToastUtils.show("请选择日期");
      return false;
    }

    if (StringUtil.isEmpty(etSummary.getText().toString())) {
      ToastUtils.show("请输入总结");
      return false;
    }

    return true;
  }

  private void showDateDialog() {
    Bundle bundle = new Bundle();
    // A weekly report offers the config's week list, and every other type the month list; an empty
    // or missing list fetches the config again and does not open the dialog.
    if (type == 2) {
      if (config == null || config.getWeekList() == null || config.getWeekList().size() == 0) {
        ToastUtils.show("获取日期属性失败,请稍后重试");
        presenter.getConfig();
        return;
      }

      bundle.putSerializable("data", (Serializable) config.getWeekList());
    } else {
      if (config == null || config.getMonthList() == null || config.getMonthList().size() == 0) {
        ToastUtils.show("获取日期属性失败,请稍后重试");
        presenter.getConfig();
        return;
      }
      bundle.putSerializable("data", (Serializable) config.getMonthList());
    }

    if (entity != null) {
      bundle.putSerializable("selectedDatas", entity);
    }
    PopReportDateSelection popReportDateSelection = BaseBottomDialogFragment.newInstance(PopReportDateSelection.class, bundle);
    popReportDateSelection.setListener(new PopReportDateSelection.OnListener() {
      @Override
      public void onConfirm(ReportDateSelectEntity reportDateSelectEntity) {
        entity = reportDateSelectEntity;
        // The time suffix matches the format the daily path uses, so every request sends dates in
        // the same shape.
        startDate = reportDateSelectEntity.getStartDate() + " 00:00:00";
        endDate = reportDateSelectEntity.getEndDate() + " 00:00:00";

        tvDate.setContent(reportDateSelectEntity.getOptionDate());
        presenter.getSalesReportDate(startDate, endDate, checkboxItem.isCheck() ? 1 : 0);
      }
    });

    popReportDateSelection.showDialog(this);
  }

  @Override
  public void getConfigSucceed(ReportConfig config) {
    this.config = config;
  }

  @Override
  public void getSalesReportDateSucceed(SalesReportDate date) {
    // A null result is ignored, so the previous figures stay both on screen and in the fields that
    // get submitted.
    if (date == null) {
      return;
    }

    ordersCost = date.getCost();
    tvCost.setText(String.valueOf(date.getCost()));
    clientCount = date.getClientCount();
    tvClientCount.setText(String.valueOf(date.getClientCount()));
    visitCount = date.getVisitCount();
    tvVisitCount.setText(String.valueOf(date.getVisitCount()));
  }

  @Override
  public void addReportSucceed() {
    ToastUtils.show("提交成功");
    setResult(RESULT_OK);
    finish();
  }

  @Override
  public void updateImagesSucceed(List<String> urls) {
    itSelectPicture.addAll(urls);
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
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    switch (requestCode) {
      // 图片选择器的请求码
      case 188:
        if (resultCode == RESULT_OK) {
          List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

          List<String> paths = new ArrayList<>();
          for (LocalMedia localMedia : selectList) {
            if (localMedia.isCut() && !localMedia.isCompressed()) {
              // 裁剪过
              paths.add(localMedia.getCutPath());
            } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
              // 压缩过,或者裁剪同时压缩过,以最终压缩过的图片为准
              paths.add(localMedia.getCompressPath());
            } else {
              // 原图
              paths.add(localMedia.getPath());
            }
          }

          // Uploads run in the presenter; the resulting URLs arrive in updateImagesSucceed in the
          // same order as these paths.
          presenter.updateImages(paths);
        }
        break;
      default:
        break;
    }
  }
}
