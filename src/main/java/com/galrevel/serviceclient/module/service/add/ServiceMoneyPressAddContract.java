/*
 * Declares the view and presenter contracts for adding a money-press service. The presenter side
 * uploads a file, adds a ServicePsot or edits one. The view side gets one callback for each
 * success or failure.
 */
package com.galrevel.serviceclient.module.service.add;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.ServicePsot;
import com.galrevel.serviceclient.model.UpdateFile;

import java.io.File;

/**
 * explain: 催款服务添加契约接口类
 */

public interface ServiceMoneyPressAddContract {

    interface IServiceMoneyPressAddView extends IBaseView{
        void addServiceSuccess();
        void editServiceSuccess();
        void onFail(String code, String message);
        /**
         * The view gets the server result together with the local path of the file that was
         * uploaded.
         */
        void updateFileSuccess(UpdateFile updateFile, String localPath);
        void updateFileFail();
    }

    interface IServiceMoneyPressAddPresenter {
        void updateFile(File file);
        void addService(ServicePsot servicePsot);
        void editService(ServicePsot servicePsot);
    }



}
