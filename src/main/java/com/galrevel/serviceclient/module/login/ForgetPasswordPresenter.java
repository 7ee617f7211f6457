/*
 * Turns each reset step into a UserService request and reports success back to the view. Each
 * request is composed with the view's bindUntilDestroy transformer and observed by a
 * BaseHttpObserverBySell that receives the view. Every onSucceed ignores the response string and
 * only signals the view.
 */
package com.galrevel.serviceclient.module.login;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.service.UserService;

public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordContract.IView> implements ForgetPasswordContract.IPresenter {

    /**
     * Kept alongside the reference passed to super so the callbacks can call view methods
     * directly.
     */
    private ForgetPasswordContract.IView mView;

    public ForgetPasswordPresenter(ForgetPasswordContract.IView view) {
        super(view);
        mView = view;
    }

    @Override
    public void getPhoneCode(String phone) {
        UserService.getPhoneCode(phone)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<String>(mView) {
                    @Override
                    protected void onSucceed(String data) throws Exception {
                        mView.getPhoneCodeSucceed();
                    }
                });

    }

    @Override
    public void checkCode(String phone, String phoneCode) {
        UserService.checkCode(phone, phoneCode)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<String>(mView) {
                    @Override
                    protected void onSucceed(String data) {
                        mView.checkCodeSucceed();
                    }
                });
    }

    @Override
    public void resetPassword(String phone, String phoneCode, String newPwd, String cfiPwd) {
        UserService.resetPassword(phone, phoneCode, newPwd, cfiPwd)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<String>(mView) {
                    @Override
                    protected void onSucceed(String data) {
                        mView.resetPasswordSucceed();
                    }
                });
    }
}
