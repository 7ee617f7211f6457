/*
 * Sends the face-to-face service form's network requests and reports each result back to the view.
 * A file upload wraps the file in a multipart part whose body reports progress to the same
 * observer that receives the server reply. Adding and editing each send a ServicePsot to the
 * service API. Each request passes through the view's bindUntilDestroy transformer before
 * subscribing, and its outcomes reach the view through contract callbacks.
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

public class ServiceFace2FaceAddPresenter extends BasePresenter<ServiceFace2FaceAddContract.IServiceFace2FaceAddView>
        implements ServiceFace2FaceAddContract.IServiceFace2FaceAddPresenter {
    /**
     * A typed reference to the view, which the anonymous observers below use for the contract's
     * callbacks.
     */
    private ServiceFace2FaceAddContract.IServiceFace2FaceAddView mView;
    public ServiceFace2FaceAddPresenter(ServiceFace2FaceAddContract.IServiceFace2FaceAddView mView) {
        super(mView);
        this.mView = mView;
    }
    @Override
    public void updateFile(final File file) {
        // This one observer receives upload progress through the request body and the server reply
        // through subscribe; progress is ignored here.
        FileUploadObserver<UpdateFile> o = new FileUploadObserver<UpdateFile>(mView) {
            @Override
            public void onProgress(int progress) {}
            @Override
            public void onUpLoadSuccess(UpdateFile uploadedFile) {
                // file is final so this anonymous class can read it, and its local path is handed
                // back alongside the server's result.
                mView.updateFileSuccess(uploadedFile, file.getPath());
            }
            @Override
            public void onUpLoadFail(Throwable e) {
                mView.updateFileFail();
            }
        };
        UploadFileRequestBody requestBody = new UploadFileRequestBody(file, o);
        // The part is sent under the form field name "file", using the file's own name as its
        // filename.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        CommonService.uploadFile(part)
                .compose(mView.<UpdateFile>bindUntilDestroy())
                .subscribe(o);
    }
    @Override
    public void addService(ServicePsot psot) {
        ServiceService.addService(psot)
                .compose(mView.<String>bindUntilDestroy())
                .subscribe(new BaseHttpObserver<String>(mView) {
                    @Override
                    protected void onSucceed(String body) throws Exception {
                        mView.addServiceSuccess();
                    }
                    @Override
                    protected void onApiException(String code, String msg) {
                        // The base class's error handling runs first, and then the view also
                        // receives the code and message.
                        super.onApiException(code, msg);
                        mView.onFail(code, msg);
                    }
                });
    }
    @Override
    public void editService(ServicePsot psot) {
        // editService mirrors addService and differs only in the API call and the success
        // callback.
        ServiceService.editService(psot)
                .compose(mView.<String>bindUntilDestroy())
                .subscribe(new BaseHttpObserver<String>(mView) {
                    @Override
                    protected void onSucceed(String body) throws Exception {
                        mView.editServiceSuccess();
                    }
                    @Override
                    protected void onApiException(String code, String msg) {
                        super.onApiException(code, msg);
                        mView.onFail(code, msg);
                    }
                });
    }
}
