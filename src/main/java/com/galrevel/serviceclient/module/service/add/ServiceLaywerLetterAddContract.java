/*
 * Declares the presenter and view pair for this add form: the presenter uploads a file and adds or
 * edits a service, and the view receives each outcome. Its method set matches the one the
 * face-to-face presenter above implements and calls.
 */
package com.galrevel.serviceclient.module.service.add;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.ServicePsot;
import com.galrevel.serviceclient.model.UpdateFile;

import java.io.File;

public interface ServiceLaywerLetterAddContract {
    interface IServiceLaywerLetterAddPresenter {
        void updateFile(final File file);
        void addService(ServicePsot psot);
        void editService(ServicePsot psot);
    }

    interface IServiceLaywerLetterAddView extends IBaseView {
        /**
         * path pairs the upload result with a local file path.
         */
        void updateFileSuccess(UpdateFile uploadedFile, String path);
        void updateFileFail();
        void addServiceSuccess();
        void editServiceSuccess();
        void onFail(String code, String msg);
    }
}
