/*
 * Pairs the login presenter, which takes an account name and password, with a view that receives
 * the app's user info and the IM SDK's login info on success.
 */
package com.galrevel.serviceclient.module.login;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.UserInfo;

public interface LoginContract {

    interface ILoginView extends IBaseView {
        void loginSuccess(UserInfo userInfo, LoginInfo sdkLoginInfo);
    }

    interface ILoginPresenter {
        void login(String name, String password);
    }
}
