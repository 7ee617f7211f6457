/*
 * Runs the about screen's two network calls and hands each result back to the view. checkUpdate
 * sends a version string and passes the UpdateCheck reply to checkUpdateSuccess. updateFile wraps
 * a file in a multipart body, uploads it and passes the returned file URL to updateSucceed. Both
 * streams are composed with the view's bindUntilDestroy transformer.
 */
package com.galrevel.serviceclient.module.setting;

import com.galrevel.serviceclient.base.BaseHttpObserver;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.http.FileUploadObserver;
import com.galrevel.serviceclient.http.UploadFileRequestBody;
import com.galrevel.serviceclient.model.UpdateCheck;
import com.galrevel.serviceclient.model.UpdateFile;
import com.galrevel.serviceclient.service.CommonService;

import java.io.File;

import okhttp3.MultipartBody;

public class AboutPresenter extends BasePresenter<AboutContract.IAboutView> implements AboutContract.IAboutPresenter {

    /**
     * The same view given to the base class, kept here under the contract type so its callbacks
     * can be called.
     */
    private AboutContract.IAboutView mView;

    public AboutPresenter(AboutContract.IAboutView view) {
        super(view);
        this.mView = view;
    }

    @Override
    public void checkUpdate(String version) {
        CommonService.checkUpdate(version)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserver<UpdateCheck>(mView) {
                    @Override
                    protected void onSucceed(UpdateCheck updateCheck) throws Exception {
                        mView.checkUpdateSuccess(updateCheck);
                    }
                });
    }

    @Override
    public void updateFile(String path) {
        File file = new File(path);
        // This one observer is handed to the request body and also subscribed to the call; only
        // success is acted on, while progress and failure are ignored.
        FileUploadObserver<UpdateFile> uploadObserver = new FileUploadObserver<UpdateFile>(mView) {
            @Override
            public void onUpLoadSuccess(UpdateFile updateFile) {
                mView.updateSucceed(updateFile.getFileUrl());
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onUpLoadFail(Throwable e) {

            }
        };
        UploadFileRequestBody uploadFileRequestBody = new UploadFileRequestBody(file, uploadObserver);
        // The part uses the form field name "file" and the file's own name, so the default log
        // path is sent as nim_sdk.log.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), uploadFileRequestBody);
        CommonService.uploadFile(part)
                .compose(mView.bindUntilDestroy())
                .subscribe(uploadObserver);
    }
}
