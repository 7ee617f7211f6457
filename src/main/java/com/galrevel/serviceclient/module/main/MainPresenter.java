/*
 * Presenter for the main screen that turns view requests into CommonService calls and subscribes
 * to each result. Only the update check reports back to the view. The login check and the
 * permission report are sent, and their successful replies are ignored.
 */
package com.galrevel.serviceclient.module.main;

import com.blankj.utilcode.util.AppUtils;
import com.galrevel.serviceclient.base.BaseHttpObserver;
import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.model.UpdateCheck;
import com.galrevel.serviceclient.service.CommonService;
import com.galrevel.serviceclient.utils.SystemUtil;

public class MainPresenter extends BasePresenter<MainContract.IMainView> implements MainContract.IMainPresenter {

    private MainContract.IMainView mView;

    public MainPresenter(MainContract.IMainView view) {
        super(view);
        this.mView = view;
    }

    @Override
    public void checkUpdate(String version) {
        // The observer is given the view, and on success it forwards the parsed UpdateCheck
        // through checkUpdateSuccess.
        CommonService.checkUpdate(version)
                .subscribe(new BaseHttpObserver<UpdateCheck>(mView) {
                    @Override
                    protected void onSucceed(UpdateCheck data) throws Exception {
                        mView.checkUpdateSuccess(data);
                    }
                });
    }

    @Override
    public void checkLogin() {
        CommonService.checkLogin().subscribe(new BaseHttpObserverBySell<String>(mView) {
            @Override
            protected void onSucceed(String data) {

            }
        });
    }

    @Override
    public void postNotificationsPermission(boolean isOpen) {
        // Sends a description built from the device model and system version, the app version
        // name, fixed "1" fields, and "1" or "0" for isOpen; for example, isOpen false sends "0".
        CommonService.postNotificationsPermission("型号:" + SystemUtil.getSystemModel() + ",系统:" + SystemUtil.getSystemVersion()
                ,  AppUtils.getAppVersionName(), "1", isOpen? "1" : "0", "1").subscribe(new BaseHttpObserverBySell<String>(mView) {
            @Override
            protected void onSucceed(String data) {

            }
        });
    }
}
