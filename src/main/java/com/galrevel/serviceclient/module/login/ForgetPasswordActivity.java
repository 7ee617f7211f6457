/*
 * Runs a two-step password reset. The user requests an SMS code for a phone number and submits the
 * code. On success the code panel is hidden and the new-password panel shown. Click handlers pass
 * the stored phone and code to ForgetPasswordPresenter, which reports back through
 * getPhoneCodeSucceed, checkCodeSucceed or resetPasswordSucceed. The phone and phoneCode fields
 * carry values from one step to the next, and text watchers enable the next and confirm buttons
 * only when input lengths qualify. After each successful code request an RxJava countdown disables
 * the resend button; it is disposed in onDestroy.
 */
package com.galrevel.serviceclient.module.login;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.ProgressActivity;
import com.galrevel.serviceclient.utils.StringUtil;
import com.galrevel.serviceclient.utils.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ForgetPasswordActivity extends ProgressActivity<ForgetPasswordPresenter> implements ForgetPasswordContract.IView {


    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.ll_check_phone_code)
    LinearLayout llCheckPhoneCode;
    @BindView(R.id.et_newPwd)
    EditText etNewPwd;
    @BindView(R.id.et_cfiPwd)
    EditText etCfiPwd;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.ll_reset)
    LinearLayout llReset;

    /**
     * Captured when the code is requested, not when it is checked, so later steps use the number
     * the code was requested for even if the field is edited afterwards.
     */
    private String phone;
    /**
     * Set when the code is submitted and reused by the reset request.
     */
    private String phoneCode;

    public static void start(Context context) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 验证码至少4位 且手机号不为空
                if (editable.length() >= 4 && !StringUtil.isEmpty(phone)) {
                    tvNext.setEnabled(true);
                } else {
                    tvNext.setEnabled(false);
                }

            }
        });
        etNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 新密码和确认密码都不低于6位
                if (editable.length() >= 6 && etCfiPwd.getText().toString().length() >= 6) {
                    tvComfirm.setEnabled(true);
                } else {
                    tvComfirm.setEnabled(false);
                }

            }
        });
        etCfiPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 新密码和确认密码都不低于6位
                if (editable.length() >= 6 && etNewPwd.getText().toString().length() >= 6) {
                    tvComfirm.setEnabled(true);
                } else {
                    tvComfirm.setEnabled(false);
                }

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected ForgetPasswordPresenter createPresenter() {
        return new ForgetPasswordPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected String setToolbarTitle() {
        return "忘记密码";
    }

    @Override
    protected void onLoad() {

    }


    @Override
    public void getPhoneCodeSucceed() {
        ToastUtils.show("验证码发送成功");

        // Writes the phone captured at request time back into the field.
        etPhone.setText(phone);
        // 验证码发送成功 开始倒计时
        checkTime();

    }


    @Override
    public void checkCodeSucceed() {
        llCheckPhoneCode.setVisibility(View.GONE);
        llReset.setVisibility(View.VISIBLE);

    }

    @Override
    public void resetPasswordSucceed() {
        ToastUtils.show("重置密码成功");
        LoginActivity.start(this);
        finish();
    }

    @Override
    public void showLoading(String title) {
        showLoadingDialog(this, title);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    private Disposable countDownTimer;

    private void checkTime() {
        tvGetCode.setEnabled(false);
        // intervalRange(0, 59, 0, 1, SECONDS) emits 0 through 58 one second apart, starting
        // immediately, so the label reads 59 down to 1; completion then restores the label and
        // re-enables the button.
        countDownTimer = Flowable.intervalRange(0, 59, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        tvGetCode.setText(String.format("%s秒后重发", 59 - aLong));
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        tvGetCode.setText("获取验证码");
                        tvGetCode.setEnabled(true);
                    }
                })
                .subscribe();
    }


    @OnClick({R.id.tv_get_code, R.id.tv_next, R.id.tv_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                phone = etPhone.getText().toString();
                presenter.getPhoneCode(phone);
                break;
            case R.id.tv_next:
                // Only emptiness is checked here; the watcher already requires four characters
                // before this button is enabled.
                if (StringUtil.isEmpty(etCode.getText().toString())) {
                    ToastUtils.show("请输入验证码");
                    return;
                }
                phoneCode = etCode.getText().toString();
                presenter.checkCode(phone, phoneCode);
                break;
            case R.id.tv_comfirm:
                // Sends both password fields as typed, with the phone and code stored from the
                // earlier steps.
                presenter.resetPassword(phone, phoneCode, etNewPwd.getText().toString(), etCfiPwd.getText().toString());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the interval from updating tvGetCode after the activity is gone.
        if (countDownTimer != null && !countDownTimer.isDisposed()) {
            countDownTimer.dispose();
        }
    }
}
