/*
 * Runs the settings screen: rows that open the password and notification screens, a switch for
 * showing product names, and a logout button. The switch starts from the locally saved value and
 * sends each change to the server through SettingPresenter. The local value is saved only when the
 * server reports success. Logout shows a loading dialog, and three seconds later clears local user
 * data, runs LogoutHelper, opens the login page and signs out of the IM service.
 */
package com.galrevel.serviceclient.module.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.ProgressActivity;
import com.galrevel.serviceclient.module.login.LoginActivity;
import com.galrevel.serviceclient.module.login.LogoutHelper;
import com.galrevel.serviceclient.utils.UserInfoSPUtil;

public class SettingActivity extends ProgressActivity<SettingPresenter> implements SettingContract.IView {

    @BindView(R.id.vg_update_psw)
    ViewGroup vg_update_psw;

    @BindView(R.id.vg_notifycation)
    ViewGroup vg_notifycation;

    @BindView(R.id.btn_logout)
    Button btn_logout;

    @BindView(R.id.sw)
    CheckBox sw;

    @BindView(R.id.vg_show_product_name)
    LinearLayout vgShowProductName;

    public static void start(Context context){
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected void initView() {
        vg_update_psw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UpdatePasswordActivity.start(SettingActivity.this);
            }
        });

        vg_notifycation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NotifycationSettingActivity.start(SettingActivity.this);
            }
        });


        btn_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });

        // Restored before the listener is attached, so loading the saved state does not send a
        // change to the server.
        sw.setChecked(UserInfoSPUtil.getSettingInfo("show_product_name"));
        sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // A checked switch is sent as "1" and an unchecked one as "0"; the local copy
                // changes only later, in changeSettingInfoSuccess.
                presenter.changeSettingInfo("show_product_name",b?"1":"0");
            }
        });
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onLoad() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected String setToolbarTitle() {
        return "设置";
    }

    /**
     * The Handler uses the looper of the calling thread, here the main thread from the button
     * click, and the logout steps run 3000 ms after the loading dialog appears.
     */
    public void logout() {
        showLoading("退出登录中");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                //清除用户缓存
                UserInfoSPUtil.clear();
                //清除消息
                LogoutHelper.logout();
                ToastUtils.showShort("您已退出登录");
                //跳转到登录页面
                LoginActivity.start(SettingActivity.this);
                //退出IM
                NIMClient.getService(AuthService.class).logout();

            }
        }, 3000);
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(this,msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void changeSettingInfoSuccess() {
        // Saves the switch's state at reply time, not the value that was sent; the two differ only
        // if the switch was toggled again before the reply arrived.
        UserInfoSPUtil.saveSettingInfo("show_product_name",sw.isChecked());
    }
}
