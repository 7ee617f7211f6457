/*
 * Lets the user enter a reason to cancel an entrustment or stop a law case, chosen by a type
 * extra. start puts id and type in the Intent, and initData reads them and sets the toolbar title,
 * label and hint. Tapping post checks the text and hands type, id and reason to the presenter. On
 * success the presenter calls back with a message, which is shown before the page closes.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.ProgressActivity;
import com.galrevel.serviceclient.utils.ToastUtils;

/**
 * 取消委托 / 案件终止页面
 */
public class CancelLawCaseActivity extends ProgressActivity<CancelLawCasePresenter> implements CancelLawCaseContract.IView {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_content)
    EditText etContent;

    private int id;

    private int type;//1取消委托2案件终止


    public static void start(Context context, int id, int type) {
        Intent intent = new Intent(context, CancelLawCaseActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Missing extras default to 0. Any type other than 1 or 2, including 0, leaves the title,
        // label and hint as the layout defines them.
        id = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            setToolbarTitle("取消委托");
            tvTitle.setText("取消原因");
            etContent.setHint("请输入取消原因");
        } else if (type == 2) {
            setToolbarTitle("案件终止");
            tvTitle.setText("终止原因");
            etContent.setHint("请输入终止原因");
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_cancel_law_case;
    }

    @Override
    protected CancelLawCasePresenter createPresenter() {
        return new CancelLawCasePresenter(this);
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
     * Rejects only null or zero-length text, so a reason of only spaces passes. Any type other
     * than 1 gets the termination prompt.
     */
    private boolean checkData() {
        if (StringUtils.isEmpty(etContent.getText().toString())) {
            if (type == 1) {
                ToastUtils.show("请输入取消原因");
            } else {
                ToastUtils.show("请输入终止原因");
            }

            return false;
        }
        return true;
    }

    @OnClick(R.id.tv_post)
    public void onClick() {
        if (checkData()) {
            presenter.cancelOrStopLawCase(type, id, etContent.getText().toString());
        }
    }

    @Override
    public void cancelOrStopLawCaseSucceed(String data) {
        ToastUtils.show(data);
        finish();
    }
}
