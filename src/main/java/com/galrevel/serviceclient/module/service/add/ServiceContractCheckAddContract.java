/*
 * Declares the view and presenter sides of a screen that uploads files and adds or edits a service
 * record. Each presenter method has a matching success callback on the view, and updateFileFail
 * and onFail cover the failure paths.
 */
package com.galrevel.serviceclient.module.service.add;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.ServicePsot;
import com.galrevel.serviceclient.model.UpdateFile;

import java.io.File;

public interface ServiceContractCheckAddContract {

    interface IServiceContractCheckAddView extends IBaseView {
        void updateFileSuccess(UpdateFile updateFile,String filePath);
        void updateFileFail();
        void addServiceSuccess();
        void editServiceSuccess();
        void onFail(String tip,String msg);
    }


    interface IServiceContractCheckAddPresenter {
        void updateFile(File file);
        void addService(ServicePsot servicePsot);
        void editService(ServicePsot servicePsot);
    }

}
