/*
 * Closes one case-source record. The caller passes the record's id, the user picks a close type
 * and types a reason, and the presenter submits both. Tapping the type item asks the presenter for
 * the close-reason list config. When the list returns, a single-choice bottom dialog opens with
 * the current choice preselected, and the picked id and text go into type and the item. The next
 * button validates the input and calls close; on success the server message is toasted and the
 * screen finishes.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.BaseBottomDialogFragment;
import com.galrevel.serviceclient.base.ProgressActivity;
import com.galrevel.serviceclient.entity.ListConfigKey;
import com.galrevel.serviceclient.entity.NameValue;
import com.galrevel.serviceclient.entity.SelectEntity;
import com.galrevel.serviceclient.model.ListConfig;
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.view.TextItem;
import com.galrevel.serviceclient.view.pop.PopTextSelection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CloseCauseActivity extends ProgressActivity<CloseCausePresenter> implements CloseCauseContract.IView {

  @BindView(R.id.et_content)
  EditText etContent;
  @BindView(R.id.ti_type)
  TextItem tiType;

  private int id;
  /**
   * -1 means no close type has been chosen yet, and checkData refuses to submit while it stays -1.
   */
  private int type = -1;
  /**
   * Response keys are compared with equals against this instance, so only the close-reason
   * response opens the dialog.
   */
  private ListConfigKey closeReasonKey = new ListConfigKey(new String[]{"case_v2_close_reason"});

  /**
   * If the id extra is missing, initData falls back to 0.
   */
  public static void start(Context context, int id) {
    Intent intent = new Intent(context, CloseCauseActivity.class);
    intent.putExtra("id", id);
    context.startActivity(intent);
  }

  @Override
  protected int setLayoutId() {
    return R.layout.activity_close_cause;
  }

  @Override
  protected String setToolbarTitle() {
    return "关闭案源";
  }

  @Override
  protected void initView() {
    tiType.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        presenter.getListConfig(closeReasonKey);
      }
    });
  }

  @Override
  protected void initData() {
    // Defaults to 0 when the extra is absent, and that 0 is what close then sends.
    id = getIntent().getIntExtra("id" ,0);
  }

  @Override
  protected CloseCausePresenter createPresenter() {
    return new CloseCausePresenter(this);
  }

  @Override
  public void showLoading(String message) {
    showLoadingDialog(this ,message);
  }

  @Override
  public void hideLoading() {
    hideLoadingDialog();
  }

  /**
   * The type is checked before the reason, so when both are missing only the type toast shows.
   */
  private boolean checkData() {
    if (type == -1) {
      ToastUtils.show("请选择关闭类型");
      return false;
    }
    if (StringUtils.isEmpty(etContent.getText().toString())) {
      ToastUtils.show("请输入关闭原因");
      return false;
    }
    return true;
  }
  @Override
  public void closeSucceed(String message) {
    ToastUtils.show(message);
    finish();
  }

  @Override
  public void getListConfigSucceed(ListConfigKey configKey, ListConfig listConfig) {
    // Responses for any other key are ignored.
    if (configKey.equals(closeReasonKey)) {
      showSelectDialog(configKey ,listConfig.getCase_v2_close_reason());
    }
  }



  private void showSelectDialog(final ListConfigKey configKey ,List<NameValue> data) {
    // The keyboard is hidden before the bottom dialog opens.
    KeyboardUtils.hideSoftInput(this);
    Bundle bundle = new Bundle();
    bundle.putSerializable("data", (Serializable) data);
    bundle.putBoolean("isSingle", true);
    // If a type is already chosen, its id is passed as ids so the dialog can mark it; a previous
    // choice of 3 sends [3L].
    if (configKey.equals(closeReasonKey) && type != -1) {
      List<Long> ids = new ArrayList<>();
      ids.add(Long.valueOf(type));
      bundle.putSerializable("ids", (Serializable) ids);
    }
    PopTextSelection dialog = BaseBottomDialogFragment.newInstance(PopTextSelection.class, bundle);
    dialog.setOnDialogListener4(new BaseBottomDialogFragment.OnDialogListener4<SelectEntity>() {
      @Override
      public void onEvent(List<SelectEntity> list) {
        if (configKey.equals(closeReasonKey)) {
          // Single choice, so only the first entry is read, and its long id is narrowed to int.
          type = (int) list.get(0).getmId();
          tiType.setContent(list.get(0).getmText());
        }
      }
    });
    dialog.showDialog(this);
  }

  @OnClick(R.id.tv_next)
  public void onClick() {
    if (checkData()) {
      // The reason is read from the field again at submit time, so later edits are included.
      presenter.close(id, etContent.getText().toString() ,type);
    }
  }
}
