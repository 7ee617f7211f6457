/*
 * Shows the login form, fills it from saved account data and hands the credentials to
 * LoginPresenter once the agreement box is ticked. Start methods clear the task, and intent extras
 * mark whether the user was kicked out or arrives for automatic login. A kicked-out user without
 * automatic login sees a NotifycationDialog. On loginSuccess the remember-password box decides
 * what AccountSPUtil keeps, the account is set as the crash-report user ID, and MainActivity
 * replaces this screen. The two protocol links open WebViewActivity with type "1" or "2".
 */
package com.galrevel.serviceclient.module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.tencent.bugly.crashreport.CrashReport;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.ProgressActivity;
import com.galrevel.serviceclient.common.Constant;
import com.galrevel.serviceclient.model.UserInfo;
import com.galrevel.serviceclient.module.common.WebViewActivity;
import com.galrevel.serviceclient.module.main.MainActivity;
import com.galrevel.serviceclient.utils.AccountSPUtil;
import com.galrevel.serviceclient.utils.AppUtils;
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.view.NotifycationDialog;

/**
 * 描述:登录界面
 */
public class LoginActivity extends ProgressActivity<LoginPresenter> implements LoginContract.ILoginView {


    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.cb_remenber_psw)
    CheckBox cbRemenberPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_user_protocol)
    TextView tvUserProtocol;
    @BindView(R.id.tv_private_protocol)
    TextView tvPrivateProtocol;
    ;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    private static final String TAG = LoginActivity.class.getSimpleName();
    public static final String EXTRA_KICK_OUT = "kick_out";
    public static final String EXTRA_AUTO_LOGIN = "auto_login";

    boolean isKickOut = false;
    boolean isAutoLogin = false;
    boolean isLogining = false;


    public static void start(Context context) {
        start(context, false);
    }

    public static void start(Context context, boolean isKickOut) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(LoginActivity.EXTRA_KICK_OUT, isKickOut);
        context.startActivity(intent);
    }

    /**
     * Same task clearing as start, but sets only auto_login, which keeps the kicked-out dialog
     * from showing in initData.
     */
    public static void startAutoLoad(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(LoginActivity.EXTRA_AUTO_LOGIN, true);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        //获取传递过来的参数
        isKickOut = getIntent().getBooleanExtra(EXTRA_KICK_OUT, false);
        isAutoLogin = getIntent().getBooleanExtra(EXTRA_AUTO_LOGIN, false);
        //调试包在标题中显示当前环境
        if (AppUtils.isDebug()) {
            // Constant.Type selects the title: 1, 2 and 3 each get a different environment label,
            // and any other value leaves the layout's text.
            if (Constant.Type == 1) {
                tvLogin.setText("找大状服务端(测试)");
            } else if (Constant.Type == 2) {
                tvLogin.setText("找大状服务端(预生产)");
            } else if (Constant.Type == 3) {
                tvLogin.setText("找大状服务端(生产)");
            }
        }
        //读取
        etAccount.setText(AccountSPUtil.getAccount());
        etPassword.setText(AccountSPUtil.getPassword());
        //登录
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is wired here rather than by annotation and goes through onLoad.
                onLoad();
            }
        });
    }

    @Override
    protected void initData() {
        // Shown only when kicked out and not auto-logging-in; exceptions from showing the dialog
        // are swallowed so the screen still opens.
        if (!isAutoLogin && isKickOut) {
            try {
                new NotifycationDialog(this).show();
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected String setToolbarTitle() {
        return "登录";
    }

    @Override
    protected boolean showHomeAsUp() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onLoad() {
        String account = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // The agreement box is the only gate here; empty account or password text is passed to the
        // presenter unchanged.
        if (!isAgree()) {
            ToastUtils.show("请先同意用户协议和隐私政策");
            return;
        }
        presenter.login(account, password);
    }

    /**
     * 读取登录信息
     */
    private void autoLoad() {
        etAccount.setText(AccountSPUtil.getAccount().trim());
        etPassword.setText(AccountSPUtil.getAccount().trim());
        cbRemenberPassword.setChecked(true);
    }


    @Override
    public void loginSuccess(UserInfo userInfo, LoginInfo loginInfo) {
        // 是否要保存密码
        if (cbRemenberPassword.isChecked()) {
            // Saves the account and password from the returned userInfo, not the typed text.
            AccountSPUtil.saveAccountInfo(userInfo.getAccount(), userInfo.getPassword());
        } else {
            // Keeps the previously stored account but blanks the password, so the next visit fills
            // only the account.
            AccountSPUtil.saveAccountInfo(AccountSPUtil.getAccount(), "");
        }

        // Read back after saving; on the unchecked branch this is the account stored by an earlier
        // login.
        if (!StringUtils.isEmpty(AccountSPUtil.getAccount())) {
            CrashReport.setUserId(AccountSPUtil.getAccount());
        }

        MainActivity.start(this);
        finish();
        isLogining = false;
    }

    @Override
    public void showLoading(String title) {
        showLoadingDialog(this, title);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }


    @OnClick({R.id.tv_forget_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_password:
                ForgetPasswordActivity.start(this);
                break;
        }
    }

    /**
     * Returns a boxed Boolean, which onLoad unboxes when negating it.
     */
    public Boolean isAgree() {
        return cbAgree.isChecked();
    }

    @OnClick({R.id.tv_user_protocol, R.id.tv_private_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_user_protocol:
                Bundle bundle = new Bundle();
                // Type "1" is sent for the user protocol link and "2" for the privacy protocol
                // link below.
                bundle.putString("type", "1");
                ActivityUtils.startActivity(bundle, WebViewActivity.class);
                break;
            case R.id.tv_private_protocol:
                bundle = new Bundle();
                bundle.putString("type", "2");
                ActivityUtils.startActivity(bundle, WebViewActivity.class);
                break;
        }
    }
}
