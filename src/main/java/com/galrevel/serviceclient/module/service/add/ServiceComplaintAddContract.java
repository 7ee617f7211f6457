/*
 * Declares the contract between the complaint-add screen and its presenter: the presenter uploads
 * files and adds or edits a service record, and the view receives each result or failure.
 */
package com.galrevel.serviceclient.module.service.add;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.ServicePsot;
import com.galrevel.serviceclient.model.UpdateFile;

import java.io.File;

public interface ServiceComplaintAddContract {
    interface IServiceComplaintAddView extends IBaseView {

        /**
         * path is the local path of the file that was uploaded, used to match the result to its
         * local entry.
         */
        void updateFileSuccess(UpdateFile updateFile, String path);

        void updateFileFail();

        void addServiceSuccess();

        void editServiceSuccess();

        void onFail(String errCode, String errMessage);
    }

    interface IServiceComplaintAddPresenter {


        void updateFile(File file);

        void addService(ServicePsot data);

        void editService(ServicePsot data);

    }
}
