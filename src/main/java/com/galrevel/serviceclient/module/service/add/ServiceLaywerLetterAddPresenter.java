/*
 * Runs the requests behind the lawyer-letter service form. It uploads attachment files, creates a
 * service and edits one, and reports each result back to the view through its callbacks. Every
 * request stream is composed with the transformer from mView.bindUntilDestroy() before it is
 * subscribed. The view is passed to the superclass and also kept here for the callbacks.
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

public class ServiceLaywerLetterAddPresenter extends BasePresenter<ServiceLaywerLetterAddContract.IServiceLaywerLetterAddView>
        implements ServiceLaywerLetterAddContract.IServiceLaywerLetterAddPresenter {

    private ServiceLaywerLetterAddContract.IServiceLaywerLetterAddView mView;

    public ServiceLaywerLetterAddPresenter(ServiceLaywerLetterAddContract.IServiceLaywerLetterAddView mView){
        super(mView);
        this.mView = mView;
    }

    @Override
    public void updateFile(File file) {
        // The observer is built before the request body because UploadFileRequestBody takes it as
        // an argument. The same object then subscribes to the upload, so one observer gets both
        // the upload events and the result.
        FileUploadObserver o = new FileUploadObserver<UpdateFile>(mView) {

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onUpLoadSuccess(UpdateFile updateFile) {
                // The file parameter is captured here, so the view gets the server's UpdateFile
                // together with the local path it came from.
                ServiceLaywerLetterAddPresenter.this.mView.updateFileSuccess(updateFile, file.getPath());
            }

            @Override
            public void onUpLoadFail(Throwable e) {
                ServiceLaywerLetterAddPresenter.this.mView.updateFileFail();
            }
        };
        //封装请求体
        UploadFileRequestBody fileRequestBody = new UploadFileRequestBody(file,o);
        // The file is sent as multipart form field "file" under its own name. For example,
        // /x/a.pdf is sent as filename "a.pdf".
        MultipartBody.Part part = MultipartBody.Part.createFormData("file",file.getName(), fileRequestBody);
        CommonService.uploadFile(part).compose(mView.bindUntilDestroy()).subscribe(o);
    }

    @Override
    public void addService(ServicePsot servicePsot) {
        ServiceService.addService(servicePsot).compose(mView.bindUntilDestroy()).subscribe(new BaseHttpObserver<String>(mView) {
            @Override
            protected void onSucceed(String s) throws Exception {
                ServiceLaywerLetterAddPresenter.this.mView.addServiceSuccess();
            }

            @Override
            protected void onApiException(String code, String message) {
                // The base handling runs first, then the view gets the same code and message
                // through onFail.
                super.onApiException(code, message);
                ServiceLaywerLetterAddPresenter.this.mView.onFail(code, message);
            }
        });
    }

    @Override
    public void editService(ServicePsot servicePsot) {
        // This follows the same flow as addService but calls the edit endpoint, and on success it
        // calls editServiceSuccess.
        ServiceService.editService(servicePsot).compose(mView.bindUntilDestroy()).subscribe(new BaseHttpObserver<String>(mView) {
            @Override
            protected void onSucceed(String s) throws Exception {
                ServiceLaywerLetterAddPresenter.this.mView.editServiceSuccess();
            }

            @Override
            protected void onApiException(String code, String message) {
                super.onApiException(code, message);
                ServiceLaywerLetterAddPresenter.this.mView.onFail(code, message);
            }
        });
    }
}
