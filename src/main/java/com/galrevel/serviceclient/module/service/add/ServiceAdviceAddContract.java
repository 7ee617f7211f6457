/*
 * Contract between the advice add/edit fragment and its presenter: the presenter uploads files one
 * at a time and submits a new or edited record. The view gets per-file upload success or failure,
 * add or edit success, and onFail.
 */
package com.galrevel.serviceclient.module.service.add;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.ServicePsot;
import com.galrevel.serviceclient.model.UpdateFile;

import java.io.File;

public interface ServiceAdviceAddContract {
    interface IServiceAdviceAddView extends IBaseView {

        /**
         *文件上传成功
         */
        void updateFileSuccess(UpdateFile updateFile,String beforeFileUrl);
        // 文件上传失败
        void updateFileFail();

        void addServiceSuccess();

        void editServiceSuccess();

        void onFail(String code, String msg);
    }

    interface IServiceAdviceAddPresenter {
        // 上传文件
        void updateFile(File file);
        //提交建议
        void addService(ServicePsot servicePsot);
        //编辑建议
        void editService(ServicePsot servicePsot);
    }
}
