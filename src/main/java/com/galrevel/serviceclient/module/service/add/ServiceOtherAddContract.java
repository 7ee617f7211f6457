/*
 * Declares the contract between the "other" service add/edit screen and its presenter: the
 * presenter uploads files and submits or edits a record, and the view receives the upload, submit,
 * edit and failure callbacks.
 */
package com.galrevel.serviceclient.module.service.add;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.ServicePsot;
import com.galrevel.serviceclient.model.UpdateFile;

import java.io.File;

public interface ServiceOtherAddContract {
    interface IServiceOtherAddView extends IBaseView {

        /**
         * The path is the local path of the uploaded file, so the view can match the result to the
         * entry it queued.
         */
        void updateFileSuccess(UpdateFile file, String path);

        void updateFileFail();

        void addServiceSuccess();

        void editServiceSuccess();

        void onFail(String code, String message);
    }

    interface IServiceOtherAddPresenter {
        void updateFile(File file);

        void addService(ServicePsot data);

        void editService(ServicePsot psot);
    }
}
