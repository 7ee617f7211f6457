/*
 * Runs login as a chain of callbacks: the server login, then the permission fetch, then the IM SDK
 * login and a settings fetch started one after the other. Each HTTP call is composed with the
 * view's bindUntilDestroy transformer. Only a successful IM login reaches the view's loginSuccess.
 * An IM failure or exception shows a toast instead. The credentials are stored with the user info
 * in shared preferences before permissions are requested.
 */
package com.galrevel.serviceclient.module.login;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.galrevel.serviceclient.base.BaseHttpObserver;
import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.im.ZDZCache;
import com.galrevel.serviceclient.model.UserInfo;
import com.galrevel.serviceclient.model.UserPermissions;
import com.galrevel.serviceclient.service.UserService;
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.utils.UserInfoSPUtil;

import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginContract.ILoginView> implements LoginContract.ILoginPresenter {

    /**
     * The same view that is passed to super is kept here for the lifecycle transformer and the
     * callbacks.
     */
    private LoginContract.ILoginView mView;

    public LoginPresenter(LoginContract.ILoginView view) {
        super(view);
        mView = view;
    }

    @Override
    public void login(String name, String password) {
        UserService.login(name, password)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<UserInfo>(mView) {
                    @Override
                    protected void onSucceed(UserInfo userInfo) throws Exception {
                        // The account and password the user typed are copied onto the returned
                        // user before it is saved, so the stored record carries them.
                        userInfo.setAccount(name);
                        userInfo.setPassword(password);

                        ZDZCache.setAccount(userInfo.getImAccount());
                        UserInfoSPUtil.saveLoginInfo(userInfo);

                        getPermissionConfig(userInfo);
                    }
                });
    }

    /**
     * A null permissions result skips saving but still goes on to the IM login and the settings
     * fetch.
     */
    private void getPermissionConfig(UserInfo userInfo) {
        UserService.getPermissionConfig()
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<UserPermissions>(mView) {
                    @Override
                    protected void onSucceed(UserPermissions perminssions) throws Exception {
                        if (perminssions != null) {
                            UserInfoSPUtil.savePermissionsInfo(perminssions.getList());
                        }

                        // Neither call waits for the other, so the setting may be saved after
                        // loginSuccess has already reached the view.
                        loginIM(userInfo);
                        getSettingInfo();
                    }
                });
    }

    private void getSettingInfo() {
        UserService.getSettingInfo("show_product_name")
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserver<Map<String, Integer>>(mView) {
                    @Override
                    protected void onSucceed(Map<String, Integer> infoMap) throws Exception {

                        if (infoMap != null) {
                            // A value of 1 is stored as true and any other value as false; for
                            // example, {show_product_name=0} saves false.
                            UserInfoSPUtil.saveSettingInfo(
                                    "show_product_name", infoMap.get("show_product_name") == 1 ? true : false);
                        }
                    }
                });
    }

    public void loginIM(UserInfo userInfo) {
        // 登录
        LoginInfo loginInfo = new LoginInfo(userInfo.getImAccount(), userInfo.getImPassword());
        RequestCallback<LoginInfo> callback = new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                mView.loginSuccess(userInfo, param);
            }

            @Override
            public void onFailed(int code) {
                // Codes 302 and 404 show the IM account/password error toast; every other code
                // shows the generic IM login failure toast.
                if (code == 302 || code == 404) {
                    ToastUtils.show("IM账号密码错误");
                } else {
                    ToastUtils.show( "IM登陆失败");
                }
            }

            @Override
            public void onException(Throwable exception) {
                ToastUtils.show( "IM登陆失败");
            }
        };

        // The SDK login runs asynchronously and reports back through the callback above.
        NIMClient.getService(AuthService.class).login(loginInfo)
                .setCallback(callback);
    }

}
