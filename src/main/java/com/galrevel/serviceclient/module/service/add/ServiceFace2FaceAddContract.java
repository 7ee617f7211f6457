/*
 * Pairs the face-to-face add screen's view callbacks with the presenter requests that trigger
 * them: each presenter operation has a success callback. Failures are reported through
 * updateFileFail for uploads and onFail for add or edit.
 */
package com.galrevel.serviceclient.module.service.add;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.ServicePsot;
import com.galrevel.serviceclient.model.UpdateFile;

import java.io.File;

public interface ServiceFace2FaceAddContract {
    interface IServiceFace2FaceAddView extends IBaseView{

        void updateFileSuccess(UpdateFile file,String path);
        void updateFileFail();
        void addServiceSuccess();
        void editServiceSuccess();
        /**
         * Carries the server's error code and message for a failed add or edit.
         */
        void onFail(String code,String msg);
    }
    interface IServiceFace2FaceAddPresenter{
        void updateFile(File file);
        void addService(ServicePsot servicePsot);
        void editService(ServicePsot servicePsot);

    }
}
