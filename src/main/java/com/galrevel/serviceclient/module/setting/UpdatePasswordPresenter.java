/*
 * Sends a password change to the server through UserService and tells its view when the change
 * succeeds.
 */
package com.galrevel.serviceclient.module.setting;

import com.galrevel.serviceclient.base.BaseHttpObserver;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.service.UserService;

public class UpdatePasswordPresenter extends BasePresenter<UpdatePasswordContract.IUpdatePasswordView> implements UpdatePasswordContract.IUpdatePasswordPresenter {

    /**
     * Kept as a field of its own, alongside the copy handed to BasePresenter, so the success
     * callback can reach updatePasswordSuccess.
     */
    private UpdatePasswordContract.IUpdatePasswordView mView;

    public UpdatePasswordPresenter(UpdatePasswordContract.IUpdatePasswordView mView) {
        super(mView);
        this.mView = mView;
    }

    @Override
    public void updatePassword(String oldPsw, String newPsw, String comfirmPsw) {
        // The three strings are passed on as given. The call is composed with the view's
        // bindUntilDestroy transformer, and BaseHttpObserver is handed the view, so anything other
        // than success is left to that observer.
        UserService.updatePsw(oldPsw,newPsw,comfirmPsw)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserver<String>(mView) {
                    @Override
                    protected void onSucceed(String result) throws Exception {
                        UpdatePasswordPresenter.this.mView.updatePasswordSuccess();
                    }
                });
    }
}
