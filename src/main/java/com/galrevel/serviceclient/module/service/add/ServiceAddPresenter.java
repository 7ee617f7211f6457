/*
 * Presenter for the service add screen: each method starts one request through CommonService or
 * ServiceService, applies the view's bindUntilDestroy transformer, and passes a successful result
 * to the matching view callback. updateFile sends a file as a multipart part,
 * getServiceDefaultInfo loads the starting data for an order id, and getServiceEdit loads an
 * existing record by its id. The view given to the constructor goes to the base class and is also
 * kept in mView, which every callback uses.
 */
package com.galrevel.serviceclient.module.service.add;

import com.galrevel.serviceclient.base.BaseHttpObserver;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.http.FileUploadObserver;
import com.galrevel.serviceclient.http.UploadFileRequestBody;
import com.galrevel.serviceclient.model.ServiceEdit;
import com.galrevel.serviceclient.model.ServiceEditInitInfo;
import com.galrevel.serviceclient.model.UpdateFile;
import com.galrevel.serviceclient.service.CommonService;
import com.galrevel.serviceclient.service.ServiceService;

import java.io.File;

import okhttp3.MultipartBody;

public class ServiceAddPresenter extends BasePresenter<ServiceAddContract.IServiceAddView> implements ServiceAddContract.IServiceAddPresenter {

    private ServiceAddContract.IServiceAddView mView;

    public ServiceAddPresenter(ServiceAddContract.IServiceAddView view) {
        super(view);
        mView = view;
    }

    @Override
    public void updateFile(File file) {
        // The same observer is handed to the request body and to the subscription, so it receives
        // both the upload callbacks and the server's reply; only the success callback is forwarded
        // to the view.
        FileUploadObserver<UpdateFile> observer = new FileUploadObserver<UpdateFile>(mView) {

            @Override
            public void onUpLoadSuccess(UpdateFile upLoadFileModel) {
                mView.updateFileSuccess(upLoadFileModel);
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onUpLoadFail(Throwable throwable) {

            }
        };

        //. 创建RequestBody，进行封装
        UploadFileRequestBody fileRequestBody = new UploadFileRequestBody(file, observer);

        // The file goes out as the form field "file" under its own name, with the wrapping body as
        // the part's content.
        CommonService.uploadFile(MultipartBody.Part.createFormData("file", file.getName(), fileRequestBody))
                .compose(mView.bindUntilDestroy())
                .subscribe(observer);

    }

    @Override
    public void getServiceDefaultInfo(String ordersId) {
        // Reply handling goes through BaseHttpObserver, which gets the view; only onSucceed is
        // overridden here.
        ServiceService.getServiceInitInfo(ordersId)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserver<ServiceEditInitInfo>(mView) {
                    @Override
                    protected void onSucceed(ServiceEditInitInfo serviceInitInfo) throws Exception {
                        mView.getServiceDefaultInfoSuccess(serviceInitInfo);
                    }
                });
    }


    @Override
    public void getServiceEdit(String serviceRecordId){
        ServiceService.getServiceEdit(serviceRecordId)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserver<ServiceEdit>(mView) {
                    @Override
                    protected void onSucceed(ServiceEdit getServiceDetail) throws Exception {
                        mView.getServiceEditSuccess(getServiceDetail);
                    }
                });
    }
}
