/*
 * Lets the user record that a customer cancelled a visit, with a reason and a yes/no choice from
 * two radio buttons. start passes the service id and initData reads it. Tapping next checks the
 * reason and sends id, choice and reason to the presenter. On success the returned message is
 * shown and the page closes.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.ProgressActivity;
import com.galrevel.serviceclient.utils.ToastUtils;

/**
 * 原因上门-----客户取消上门页面
 */
public class CancelVisitActivity extends ProgressActivity<CancelVisitPresenter> implements CancelVisitContract.IView {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rb1_t)
    RadioButton rb1T;
    @BindView(R.id.rb1_f)
    RadioButton rb1F;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    private int id;

    public static void start(Context context, int id) {
        Intent intent = new Intent(context, CancelVisitActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // A missing id extra becomes 0 and is sent as is.
        id = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_cancel_visit;
    }

    @Override
    protected CancelVisitPresenter createPresenter() {
        return new CancelVisitPresenter(this);
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(this, msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * Only null or zero-length text fails; a reason of only spaces is accepted.
     */
    private boolean checkData() {
        if (StringUtils.isEmpty(etContent.getText().toString())) {
            ToastUtils.show("请输入取消原因");
            return false;
        }
        return true;
    }

    @Override
    public void cancelSucceed(String data) {
        ToastUtils.show(data);
        finish();
    }

    /**
     * The toolbar title reads "customer cancels visit".
     */
    @Override
    protected String setToolbarTitle() {
        return "客户取消上门";
    }

    @OnClick(R.id.tv_next)
    public void onClick() {
        if (checkData()) {
            // ready is 1 only when rb1T is checked; rb1F checked, or neither checked, sends 0.
            presenter.cancel(id, rb1T.isChecked() ? 1 : 0, etContent.getText().toString());
        }
    }
}
