/*
 * Uploads a signature image and submits the visit-done record, calling back to the view after each
 * one succeeds. The uploaded file's URL goes to updateSignatureImageSucceed, and the view uses it
 * as clientSignUrl in a later visitDone call. Both requests are composed with bindUntilDestroy.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.http.FileUploadObserver;
import com.galrevel.serviceclient.http.UploadFileRequestBody;
import com.galrevel.serviceclient.manage.NoticeManager;
import com.galrevel.serviceclient.model.UpdateFile;
import com.galrevel.serviceclient.service.CommonService;
import com.galrevel.serviceclient.service.FaceToFaceService;

import java.io.File;

import okhttp3.MultipartBody;

public class ConfirmVisitDonePresenter extends BasePresenter<ConfirmVisitDoneContract.IView> implements ConfirmVisitDoneContract.IPresenter {
    private ConfirmVisitDoneContract.IView mView;

    public ConfirmVisitDonePresenter(ConfirmVisitDoneContract.IView view) {
        super(view);
        mView = view;
    }

    @Override
    public void updateSignatureImage(String path) {
        final File file = new File(path);

        FileUploadObserver<UpdateFile> observer = new FileUploadObserver<UpdateFile>(mView) {
            @Override
            public void onUpLoadSuccess(UpdateFile file) {
                mView.updateSignatureImageSucceed(file.getFileUrl());
            }

            @Override
            public void onUpLoadFail(Throwable e) {

            }

            @Override
            public void onProgress(int progress) {

            }
        };

        // The observer is passed both to the request body and, below, to subscribe, so one object
        // handles the body's callbacks and the server response.
        UploadFileRequestBody fileBody = new UploadFileRequestBody(file, observer);
        // The file is sent as the multipart form field "file" under its own file name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);

        CommonService.uploadFile(part)
                .compose(mView.bindUntilDestroy())
                .subscribe(observer);
    }

    @Override
    public void visitDone(final int serviceId, int isVisitPie, int isServiceGood, String clientSignUrl, String clientContent) {
        FaceToFaceService.visitDone(serviceId, isVisitPie, isServiceGood, clientSignUrl, clientContent)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<String>(mView) {
                    @Override
                    protected void onSucceed(String data) {
                        // REFRESH_VISIT with the service id is sent before the view is told; the
                        // view then finishes the activity.
                        NoticeManager.sendNotice("REFRESH_VISIT", serviceId);
                        mView.visitDoneSucceed(data);
                    }
                });
    }
}
