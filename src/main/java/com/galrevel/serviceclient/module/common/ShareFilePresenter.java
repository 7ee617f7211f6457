/*
 * Uploads one file as the multipart form part "file" and returns the server's reply to the view.
 * The request body is wrapped with the same observer that receives the result, so upload progress
 * and completion share one object. The call is composed with the view's bindUntilDestroy
 * transformer before subscribing. On success the view gets the response plus the caller's session
 * id and type; progress and failure callbacks do nothing here.
 */
package com.galrevel.serviceclient.module.common;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.http.FileUploadObserver;
import com.galrevel.serviceclient.http.UploadFileRequestBody;
import com.galrevel.serviceclient.model.UpdateFile;
import com.galrevel.serviceclient.service.CommonService;

import java.io.File;

import okhttp3.MultipartBody;

public class ShareFilePresenter extends BasePresenter<ShareFileContract.IView> implements ShareFileContract.IPresenter {

    /**
     * Holds the same view passed to the superclass; the observer callbacks call it directly.
     */
    private ShareFileContract.IView mView;
    public ShareFilePresenter(ShareFileContract.IView view) {
        super(view);
        mView = view;
    }

    @Override
    public void updateFile(File file, final String sessionId, final SessionTypeEnum sessionTypeEnum) {

        //上传结果回调
        FileUploadObserver<UpdateFile> fileUploadObserver = new FileUploadObserver<UpdateFile>(mView) {
            @Override
            public void onUpLoadSuccess(UpdateFile response) {
                mView.updateFileSuccess(response, sessionId, sessionTypeEnum);
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onUpLoadFail(Throwable e) {

            }
        };
        //包装requestBody
        UploadFileRequestBody fileRequestBody = new UploadFileRequestBody(file, fileUploadObserver);
        //包装成Part，参数名为file
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), fileRequestBody);
        // Nothing is sent until subscribe; compose comes first so the lifecycle binding covers the
        // whole upload.
        CommonService.uploadFile(body)
                .compose(mView.bindUntilDestroy())
                .subscribe(fileUploadObserver);
    }
}
