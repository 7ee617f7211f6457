/*
 * Turns the add-service view's requests into network calls and reports each outcome back to that
 * view. A file upload sends one file as a multipart part and answers with the server's file record
 * plus the local path. Adding and editing send a ServicePsot and answer either with success or
 * with the API error code and message. Every request is composed with the view's bindUntilDestroy,
 * which ties the subscription to the view's lifetime.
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

public class ServiceAdviceAddPresenter extends BasePresenter<ServiceAdviceAddContract.IServiceAdviceAddView> implements ServiceAdviceAddContract.IServiceAdviceAddPresenter{
    /**
     * Kept next to the reference passed to the base class so the anonymous observers below can
     * call the view's contract methods.
     */
    private ServiceAdviceAddContract.IServiceAdviceAddView mView;
    public ServiceAdviceAddPresenter(ServiceAdviceAddContract.IServiceAdviceAddView view) {
        super(view);
        this.mView = view;
    }

    @Override
    public void updateFile(File file) {
        FileUploadObserver<UpdateFile> fileUploadObserver = new FileUploadObserver<UpdateFile>(mView) {
            @Override
            public void onUpLoadSuccess(UpdateFile updateFile) {
                // The local path is passed back so the view can tell which of several concurrent
                // uploads this result belongs to.
                mView.updateFileSuccess(updateFile, file.getPath());
            }

            @Override
            public void onUpLoadFail(Throwable e) {
                mView.updateFileFail();
            }

            @Override
            public void onProgress(int progress) {

            }
        };

        // The observer is handed to the request body as well as being subscribed to the upload
        // below.
        UploadFileRequestBody requestBody = new UploadFileRequestBody(file, fileUploadObserver);
        // The part is sent under the form field name "file" and carries the file's own name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        CommonService.uploadFile(body).compose(mView.bindUntilDestroy()).subscribe(fileUploadObserver);
    }

    @Override
    public void addService(ServicePsot data) {
        ServiceService.addService(data).compose(mView.bindUntilDestroy()).subscribe(new BaseHttpObserver<String>(mView) {
            @Override
            protected void onSucceed(String data) throws Exception {
                mView.addServiceSuccess();
            }

            @Override
            protected void onApiException(String errCode, String errMessage) {
                // The base handling runs first, and then the error code and message reach the view
                // through onFail.
                super.onApiException(errCode, errMessage);
                mView.onFail(errCode, errMessage);
            }
        });
    }

    @Override
    public void editService(ServicePsot data) {
        ServiceService.editService(data).compose(mView.bindUntilDestroy()).subscribe(new BaseHttpObserver<String>(mView) {
            @Override
            protected void onSucceed(String data) throws Exception {
                mView.editServiceSuccess();
            }

            @Override
            protected void onApiException(String errCode, String errMessage) {
                super.onApiException(errCode, errMessage);
                mView.onFail(errCode, errMessage);
            }
        });
    }
}
