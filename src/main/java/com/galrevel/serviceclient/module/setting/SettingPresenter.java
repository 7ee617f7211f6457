/*
 * Sends setting changes and logout to the user service, each composed with the view's
 * bindUntilDestroy. A successful setting change calls back to the view. The logout reply is
 * ignored, and its observer is built without the view, unlike the setting-change observer.
 */
package com.galrevel.serviceclient.module.setting;

import com.galrevel.serviceclient.base.BaseHttpObserver;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.service.UserService;

public class SettingPresenter extends BasePresenter<SettingContract.IView> implements SettingContract.IPresenter {

    private SettingContract.IView mView;

    public SettingPresenter(SettingContract.IView view) {
        super(view);
        this.mView = view;
    }

    @Override
    public void logout() {
        UserService.logout()
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserver<Object>() {
                    @Override
                    protected void onSucceed(Object o) {

                    }
                });
    }

    @Override
    public void changeSettingInfo(String key, String value) {
        UserService.changeSettingInfo(key,value)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserver<String>(mView) {
                    @Override
                    protected void onSucceed(String s) {
                        // Reached only on success, so the activity stores the switch state only
                        // after the server accepts the change.
                        mView.changeSettingInfoSuccess();
                    }
                });
    }
}
