/*
 * Declares the password-reset view callbacks and presenter calls; each presenter request pairs
 * with one success callback on the view, used in the order get code, check code, reset.
 */
package com.galrevel.serviceclient.module.login;

import com.galrevel.serviceclient.base.IBaseView;

public interface ForgetPasswordContract {
    interface IView extends IBaseView {

        void getPhoneCodeSucceed();

        void checkCodeSucceed();

        void resetPasswordSucceed();

    }

    interface IPresenter {
        void getPhoneCode(String phone);

        void checkCode(String phone, String phoneCode);

        void resetPassword(String phone, String phoneCode, String newPwd, String cfiPwd);
    }
}
