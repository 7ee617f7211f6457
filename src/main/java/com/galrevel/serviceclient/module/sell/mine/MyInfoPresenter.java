/*
 * Backs the seller's own profile screen: it loads the user info, sends profile edits, and uploads
 * an image file, passing each success back to the view. Every request is composed with the view's
 * bindUntilDestroy, so it is tied to the view's lifetime. Only onSucceed or the upload success
 * hook is overridden, so other outcomes are left to the observer base classes. updateImage returns
 * just the uploaded file's URL to the view.
 */
package com.galrevel.serviceclient.module.sell.mine;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.http.FileUploadObserver;
import com.galrevel.serviceclient.http.UploadFileRequestBody;
import com.galrevel.serviceclient.model.SellUserInfo;
import com.galrevel.serviceclient.model.UpdateFile;
import com.galrevel.serviceclient.service.CommonService;
import com.galrevel.serviceclient.service.SellUserManagementService;

import java.io.File;

import okhttp3.MultipartBody;

public class MyInfoPresenter extends BasePresenter<MyInfoContract.IView> implements MyInfoContract.IPresenter {
    /**
     * Same view object given to super; kept here so the callbacks can call the IView methods
     * directly.
     */
    private MyInfoContract.IView mView;

    public MyInfoPresenter(MyInfoContract.IView view) {
        super(view);
        this.mView = view;
    }

    @Override
    public void getUserInfo() {
        SellUserManagementService.getUserInfo().compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<SellUserInfo>(mView) {
                    @Override
                    protected void onSucceed(SellUserInfo sellUserInfo) throws Exception {
                        // The response object is handed over whole; the view decides what to show.
                        mView.getUserInfoSuccess(sellUserInfo);
                    }
                });
    }

    @Override
    public void modifyUserInfo(String avatar, String nickname, String name, String sex, String receptMobile) {
        SellUserManagementService.modifyUserInfo(avatar, nickname, name, sex, receptMobile).compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<String>(mView) {
                    @Override
                    protected void onSucceed(String s) throws Exception {
                        // The response string is ignored; the view is only told that the change
                        // went through.
                        mView.modifyUserInfoSuccess();
                    }
                });
    }

    @Override
    public void updateImage(String filePath) {
        File file = new File(filePath);
        // One observer instance is passed into the request body and also subscribed to the
        // response, so the same object sees both the upload and its result.
        FileUploadObserver<UpdateFile> fileUpLoadObserver = new FileUploadObserver<UpdateFile>(mView) {
            @Override
            public void onUpLoadSuccess(UpdateFile updateFile) {
                // Only the URL from the response reaches the view.
                mView.updateImageSucceed(updateFile.getFileUrl());
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onUpLoadFail(Throwable e) {

            }
        };
        //构建要上传的文件
        UploadFileRequestBody uploadFileRequestBody = new UploadFileRequestBody(file, fileUpLoadObserver);
        // The multipart part is named "file" and carries the local file's own name as its
        // filename.
        CommonService.uploadFile(MultipartBody.Part.createFormData("file", file.getName(), uploadFileRequestBody))
                .compose(mView.bindUntilDestroy())
                .subscribe(fileUpLoadObserver);
    }
}
