/*
 * Pairs the service add screen with its presenter. Each presenter request has a matching view
 * callback: getServiceDefaultInfo with getServiceDefaultInfoSuccess, getServiceEdit with
 * getServiceEditSuccess, and updateFile with updateFileSuccess. The view also inherits IBaseView's
 * members.
 */
package com.galrevel.serviceclient.module.service.add;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.ServiceEdit;
import com.galrevel.serviceclient.model.ServiceEditInitInfo;
import com.galrevel.serviceclient.model.UpdateFile;

import java.io.File;

public interface ServiceAddContract {

    interface IServiceAddView extends IBaseView {

        void updateFileSuccess(UpdateFile file);

        void getServiceDefaultInfoSuccess(ServiceEditInitInfo info);

        void getServiceEditSuccess(ServiceEdit serviceEdit);
    }

    interface IServiceAddPresenter {

        void getServiceDefaultInfo(String tid);

        void updateFile(File file);

        void getServiceEdit(String id);
    }
}
