/*
 * Seller settings screen with a switch for the show_product_name setting, plus rows for about,
 * password change and logout. Switch changes go to SettingPresenter. The locally stored value is
 * written only after the presenter reports success through changeSettingInfoSuccess. Logout asks
 * the presenter to log out, then after a fixed delay clears local user data, opens the login
 * screen and ends the NIMClient session.
 */
package com.galrevel.serviceclient.module.sell.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.BaseDialogFragment;
import com.galrevel.serviceclient.base.ProgressActivity;
import com.galrevel.serviceclient.module.login.LoginActivity;
import com.galrevel.serviceclient.module.login.LogoutHelper;
import com.galrevel.serviceclient.module.setting.SettingContract;
import com.galrevel.serviceclient.module.setting.SettingPresenter;
import com.galrevel.serviceclient.module.setting.UpdatePasswordActivity;
import com.galrevel.serviceclient.utils.AppUtils;
import com.galrevel.serviceclient.utils.UserInfoSPUtil;
import com.galrevel.serviceclient.view.pop.PopTooltip2;

public class SellSettingActivity extends ProgressActivity<SettingPresenter> implements SettingContract.IView {
    @BindView(R.id.sw)
    Switch sw;
    @BindView(R.id.vg_show_product_name)
    LinearLayout vgShowProductName;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SellSettingActivity.class));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting_sell;
    }

    @Override
    protected String setToolbarTitle() {
        return "设置";
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The initial state comes from stored settings and is set before the listener is attached,
        // so this setChecked sends no change to the presenter.
        sw.setChecked(UserInfoSPUtil.getSettingInfo("show_product_name"));
        sw.setOnCheckedChangeListener((compoundButton, isCheck) -> {
            // The presenter receives the new state as "1" or "0", while the local copy is kept as
            // a boolean.
            presenter.changeSettingInfo("show_product_name", isCheck ? "1" : "0");
        });
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    protected void onLoad() {

    }

    public void logout(){
        showLoading("退出登录中");
        presenter.logout();
        // Cleanup runs 3000 ms later whether or not presenter.logout has answered; the loading
        // dialog covers that wait.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Local user data is cleared before the login screen starts, so that screen does
                // not see the old session's stored info.
                UserInfoSPUtil.clear();
                LogoutHelper.logout();
                ToastUtils.showShort("您已退出登录");
                LoginActivity.start(SellSettingActivity.this);
                // The NIMClient logout runs last, after the login screen has been started.
                NIMClient.getService(AuthService.class).logout();
            }
        }, 3000);
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(this, msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @OnClick({R.id.ll_about_us, R.id.ll_change_password, R.id.tv_logout, R.id.vg_show_product_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_about_us:
                showAboutDialog();
                break;
            case R.id.ll_change_password:
                UpdatePasswordActivity.start(this);
                break;
            case R.id.tv_logout:
                logout();
                break;
            default:
                break;
        }
    }

    private void showAboutDialog() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("title", "关于");
        // Placeholders are positional: %1$s gets the app name and %2$s the version name, so
        // version "2.3.1" prints as "V2.3.1".
        String content = "产品名称：%1$s\n" +
                " 版本号：V%2$s\n" +
                " Copyright@2009-2021";
        bundle.putSerializable("content", String.format(content,
                AppUtils.getAppName(this),
                AppUtils.getVersionName()
        ));
        BaseDialogFragment.newInstance(PopTooltip2.class,bundle).showDialog(this);
    }

    @Override
    public void changeSettingInfoSuccess() {
        // Reads the switch at success time rather than the value that was sent, so stored settings
        // match what the switch shows then.
        UserInfoSPUtil.saveSettingInfo("show_product_name", sw.isChecked());
    }
}
