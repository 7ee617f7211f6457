/*
 * Runs the draft-add screen's network work: uploading one attachment, and creating or editing a
 * service record from a ServicePsot. Each call builds an observable through CommonService or
 * ServiceService and composes it with the view's bindUntilDestroy transformer before subscribing.
 * It then reports the outcome back only through the view callbacks. The view is kept in a field
 * and is also handed to each observer.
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

public class ServiceContractDraftAddPresenter extends BasePresenter<ServiceContractDraftAddContract.IServiceContractDraftAddView> implements ServiceContractDraftAddContract.IServiceContractDraftAddPresenter {

    private ServiceContractDraftAddContract.IServiceContractDraftAddView mView;

    public ServiceContractDraftAddPresenter(ServiceContractDraftAddContract.IServiceContractDraftAddView view) {
        super(view);
        mView = view;
    }

    @Override
    public void updateFile(final File file) {
        // The same observer is passed to the request body and subscribed to the upload call, so
        // one object receives both the body's callbacks and the server's response.
        FileUploadObserver<UpdateFile> observer = new FileUploadObserver<UpdateFile>(mView) {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onUpLoadSuccess(UpdateFile updateFile) {
                // The file parameter is final so this callback can pair the server's UpdateFile
                // result with the local path of the file that was sent.
                mView.updateFileSuccess(updateFile,file.getPath());
            }

            @Override
            public void onUpLoadFail(Throwable e) {
                mView.updateFileFail();
            }

        };
        UploadFileRequestBody body = new UploadFileRequestBody(file, observer);
        // The part goes under the form field "file" and carries the file's own name, for example
        // "a.jpg" for /sdcard/a.jpg.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), body);
        CommonService
                .uploadFile(filePart)
                .compose(mView.bindUntilDestroy())
                .subscribe(observer);
    }

    @Override
    public void addService(ServicePsot servicePsot) {
        ServiceService.addService(servicePsot)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserver<String>(mView) {
                    @Override
                    protected void onSucceed(String s) throws Exception {
                        mView.addServiceSuccess();
                    }

                    @Override
                    protected void onApiException(String code, String msg) {
                        // The base observer's handling runs first, and only then does the view get
                        // the code and message through onFail.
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
                    protected void onSucceed(String s) throws Exception {
                        mView.editServiceSuccess();
                    }

                    @Override
                    protected void onApiException(String code, String msg) {
                        // Edit failures go to the same onFail callback as add failures, so the
                        // view cannot tell from the callback which request failed.
                        super.onApiException(code, msg);
                        mView.onFail(code,msg);
                    }
                });
    }
}
