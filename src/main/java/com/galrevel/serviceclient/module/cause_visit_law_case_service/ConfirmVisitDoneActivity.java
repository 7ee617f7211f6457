/*
 * Lets a user confirm that a visit was done. The user must enter feedback text and then draw a
 * signature, which is uploaded before the visit record is submitted with two yes/no answers.
 * Control runs from the next button through SignatureActivity and onActivityResult to the
 * presenter's upload, and the upload's success callback triggers visitDone. A later click after a
 * successful upload skips signing, because clientSignUrl is kept.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import android.app.Activity;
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
import com.galrevel.serviceclient.module.sell.home_page.visit_record.SignatureActivity;
import com.galrevel.serviceclient.utils.ToastUtils;

public class ConfirmVisitDoneActivity extends ProgressActivity<ConfirmVisitDonePresenter> implements ConfirmVisitDoneContract.IView {

    @BindView(R.id.rb1_t)
    RadioButton rb1T;
    @BindView(R.id.rb1_f)
    RadioButton rb1F;
    @BindView(R.id.rb2_t)
    RadioButton rb2T;
    @BindView(R.id.rb2_f)
    RadioButton rb2F;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    /**
     * Service id from the launching intent; 0 when the extra is absent.
     */
    private int id;
    /**
     * Empty until a signature upload succeeds; while it is empty, the next click goes to the
     * signature screen.
     */
    private String clientSignUrl = "";


    public static void start(Context context, int id) {
        Intent intent = new Intent(context, ConfirmVisitDoneActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_comfirm_visit_done;
    }

    @Override
    protected String setToolbarTitle() {
        return "确认已上门";
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        id = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected ConfirmVisitDonePresenter createPresenter() {
        return new ConfirmVisitDonePresenter(this);
    }

    @Override
    public void showLoading(String message) {
        showLoadingDialog(this, message);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @OnClick(R.id.tv_next)
    public void onClick() {
        if (checkData()) {

            if (StringUtils.isEmpty(clientSignUrl)) {
                Intent intent = new Intent(this, SignatureActivity.class);
                intent.putExtra("crop", false);
                intent.putExtra("format", "PNG");
                // 999 is the request code that onActivityResult matches to read the signature file
                // path.
                startActivityForResult(intent, 999);
            } else {
                // Each answer is 1 when rb1T or rb2T is checked and 0 otherwise, so a question
                // left unanswered is sent as 0.
                presenter.visitDone(
                        id,
                        rb1T.isChecked() ? 1 : 0,
                        rb2T.isChecked() ? 1 : 0,
                        clientSignUrl,
                        etContent.getText().toString()
                );
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled signature returns here and leaves clientSignUrl empty, so the next click
        // reopens signing.
        if (resultCode != Activity.RESULT_OK) return;

        if (requestCode == 999) {
            String path = data.getStringExtra("path");
            presenter.updateSignatureImage(path);
            // The loading dialog is shown after the upload is started; the visit itself is
            // submitted later, from updateSignatureImageSucceed.
            showLoading("上传签名中");
        }
    }

    /**
     * Only the feedback text is required; the radio answers are not checked.
     */
    private boolean checkData() {
        if (StringUtils.isEmpty(etContent.getText().toString())) {
            ToastUtils.show("请输入您的上门反馈信息");
            return false;
        }

        return true;
    }

    @Override
    public void updateSignatureImageSucceed(String fileUrl) {
        // Kept so that a later click after an unsuccessful submit reuses the uploaded signature
        // instead of asking for a new one.
        clientSignUrl = fileUrl;
        presenter.visitDone(
                id,
                rb1T.isChecked() ? 1 : 0,
                rb2T.isChecked() ? 1 : 0,
                clientSignUrl,
                etContent.getText().toString()
        );
    }

    @Override
    public void visitDoneSucceed(String message) {
        ToastUtils.show(message);
        // The screen closes only after the server confirms; the presenter has already sent
        // REFRESH_VISIT.
        finish();
    }
}
