/*
 * Runs the network calls for the track-record screen. updateFile sends one file as a multipart
 * part named "file" and passes the result, success or failure, to the view. postRecord sends the
 * record and gives the returned string to the view. Both requests are tied to the view's lifetime
 * through bindUntilDestroy.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.http.FileUploadObserver;
import com.galrevel.serviceclient.http.UploadFileRequestBody;
import com.galrevel.serviceclient.model.LawCaseStageInfo;
import com.galrevel.serviceclient.model.UpdateFile;
import com.galrevel.serviceclient.service.CommonService;
import com.galrevel.serviceclient.service.FaceToFaceService;

import java.io.File;

import okhttp3.MultipartBody;

public class PostLawCaseTrackRecordPresenter extends BasePresenter<PostLawCaseTrackRecordContract.IView> implements PostLawCaseTrackRecordContract.IPresenter {
    private PostLawCaseTrackRecordContract.IView mView;

    public PostLawCaseTrackRecordPresenter(PostLawCaseTrackRecordContract.IView view) {
        super(view);
        mView = view;
    }

    @Override
    public void updateFile(File file) {
        FileUploadObserver<UpdateFile> fileUploadObserver = new FileUploadObserver<UpdateFile>(mView) {

            // Per-byte progress is ignored; the activity measures progress by counting finished
            // files instead.
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onUpLoadSuccess(UpdateFile data) {
                mView.updateFileSuccess(data);
            }

            @Override
            public void onUpLoadFail(Throwable throwable) {
                mView.updateFileFail();

            }
        };
        UploadFileRequestBody requestBody = new UploadFileRequestBody(file, fileUploadObserver);
        CommonService.uploadFile(MultipartBody.Part.createFormData("file", file.getName(), requestBody))
                .compose(mView.bindUntilDestroy())
                .subscribe(fileUploadObserver);
    }

    @Override
    public void postRecord(LawCaseStageInfo.StageDetail trackRecord) {
        FaceToFaceService.postTrackRecord(trackRecord)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<String>(mView) {
                    @Override
                    protected void onSucceed(String data) {
                        mView.postRecordSuccess(data);
                    }
                });
    }
}
