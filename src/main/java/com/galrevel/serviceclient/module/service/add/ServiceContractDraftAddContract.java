/*
 * Declares both sides of the draft add/edit screen. The presenter uploads files and adds or edits
 * a service record. The view receives per-file upload results with the local path, add or edit
 * success, and API failures.
 */
package com.galrevel.serviceclient.module.service.add;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.ServicePsot;
import com.galrevel.serviceclient.model.UpdateFile;

import java.io.File;

public interface ServiceContractDraftAddContract {
    interface IServiceContractDraftAddPresenter{
        void updateFile(File file);


        void addService(ServicePsot psot);

        void editService(ServicePsot psot);


    }
    interface IServiceContractDraftAddView extends IBaseView{

        void updateFileSuccess(UpdateFile updateFile, String path);

        void updateFileFail();



        void addServiceSuccess();

        void editServiceSuccess();

        void onFail(String msg, String localizedMessage);
    }
}
