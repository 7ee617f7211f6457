/*
 * Uploads single files and adds or edits a service record for its view, turning each network
 * result into a view callback. Every request is bound to the view's lifecycle with
 * bindUntilDestroy, so results stop arriving once the view is destroyed. Upload progress is not
 * passed on. API errors on add and edit go through the base handling first and then to the view's
 * onFail.
 */
package com.galrevel.serviceclient.module.service.add;

import com.galrevel.serviceclient.base.BaseHttpObserver;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.http.FileUploadObserver;
import com.galrevel.serviceclient.http.UploadFileRequestBody;
import com.galrevel.serviceclient.model.ServicePsot;
import com.galrevel.serviceclient.model.UpdateFile;
import com.galrevel.serviceclient.service.CommonService;
import com.galrevel.serviceclient.service.ServiceService;

import java.io.File;

import okhttp3.MultipartBody;

public class ServiceOtherAddPresenter extends BasePresenter<ServiceOtherAddContract.IServiceOtherAddView> implements ServiceOtherAddContract.IServiceOtherAddPresenter {

    /**
     * The same view given to the base class, kept here so contract methods can be called on it.
     */
    private ServiceOtherAddContract.IServiceOtherAddView mView;

    public ServiceOtherAddPresenter(ServiceOtherAddContract.IServiceOtherAddView iBaseView) {
        super(iBaseView);
        mView = iBaseView;
    }

    @Override
    public void updateFile(File file) {
        // The observer is created first because the request body needs it to report bytes written.
        FileUploadObserver fileUploadObserver =  new FileUploadObserver<UpdateFile>(mView) {

            @Override
            public void onUpLoadSuccess(UpdateFile updateFile) {
                // Returns the local path together with the server result so the view can tell
                // which file finished.
                mView.updateFileSuccess(updateFile,file.getPath());
            }

            @Override
            public void onUpLoadFail(Throwable e) {
                mView.updateFileFail();
            }

            @Override
            public void onProgress(int progress) {

            }
        };

        UploadFileRequestBody uploadFileRequestBody = new UploadFileRequestBody(file,fileUploadObserver);
        // Sent as a multipart part named "file" under the file's own name.
        CommonService.uploadFile(MultipartBody.Part.createFormData("file", file.getName(), uploadFileRequestBody))
                .compose(mView.bindUntilDestroy())
                .subscribe(fileUploadObserver);
    }

    @Override
    public void addService(ServicePsot servicePsot) {
        ServiceService.addService(servicePsot)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserver<String>(mView) {
                    @Override
                    protected void onSucceed(String contractCheckBean) throws Exception {
                        mView.addServiceSuccess();
                    }

                    @Override
                    protected void onApiException(String code, String msg) {
                        // Base error handling runs first, then the view receives the code and
                        // message.
                        super.onApiException(code, msg);
                        mView.onFail(code,msg);
                    }
                });
    }

    @Override
    public void editService(ServicePsot servicePsot) {
        ServiceService.editService(servicePsot)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserver<String>(mView) {
                    @Override
                    protected void onSucceed(String contractCheckBean) throws Exception {
                        mView.editServiceSuccess();
                    }

                    @Override
                    protected void onApiException(String code, String msg) {
                        super.onApiException(code, msg);
                        // Errors take the same path as in addService.
                        mView.onFail(code,msg);
                    }
                });
    }
}
