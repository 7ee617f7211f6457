/*
 * Carries out the two network steps of the customer application for its view. updateImage turns a
 * local path into a multipart upload through CommonService.uploadFile and hands the returned file
 * URL to updateImageSucceed. applyClient sends the customer id and that URL and reports success
 * with applyClientSucceed. Both subscriptions are bound to the view's lifecycle through
 * bindUntilDestroy. Upload progress and failure callbacks are empty, so the view hears nothing in
 * those cases.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.http.FileUploadObserver;
import com.galrevel.serviceclient.http.UploadFileRequestBody;
import com.galrevel.serviceclient.model.UpdateFile;
import com.galrevel.serviceclient.service.CommonService;
import com.galrevel.serviceclient.service.CustomerManagementService;

import java.io.File;

import okhttp3.MultipartBody;

public class CustomerApplyPresenter extends BasePresenter<CustomerApplyContract.IView> implements CustomerApplyContract.IPresenter {
    private CustomerApplyContract.IView mView;

    public CustomerApplyPresenter(CustomerApplyContract.IView view) {
        super(view);
        mView = view;
    }

    /**
     * 图片上传
     */
    @Override
    public void updateImage(String path) {
        // The path is used as given; nothing here checks that the file exists before the upload
        // starts.
        File file = new File(path);
        FileUploadObserver fileUploadObserver = new FileUploadObserver<UpdateFile>(mView) {
            @Override
            public void onUpLoadSuccess(UpdateFile fileUrl) {
                mView.updateImageSucceed(fileUrl.getFileUrl());
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onUpLoadFail(Throwable e) {

            }
        };
        // The same observer is handed to the request body and subscribed to the upload below, so
        // one object serves both.
        UploadFileRequestBody requestBody = new UploadFileRequestBody(file, fileUploadObserver);
        // Sent as form field "file" with the local file's name as the filename.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        CommonService.uploadFile(part)
                .compose(mView.bindUntilDestroy())
                .subscribe(fileUploadObserver);
    }

    /**
     * 申请客户
     */
    @Override
    public void applyClient(long id, String url) {
        CustomerManagementService.applyClient(id, url)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<String>(mView) {
                    @Override
                    protected void onSucceed(String data) throws Exception {
                        // The String body is ignored; only success reaches the view.
                        mView.applyClientSucceed();
                    }
                });
    }

}
