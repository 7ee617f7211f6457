/*
 * Runs the log screen's three network calls and hands each success back to the view. Every request
 * is tied to the view's lifecycle through bindUntilDestroy. List and post results are handled by
 * BaseHttpObserver, which also receives the view. An upload builds a multipart part around the
 * file, and the same observer is given to both the request body and the response subscription.
 */
package com.galrevel.serviceclient.module.service.log;

import com.galrevel.serviceclient.base.BaseHttpObserver;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.http.FileUploadObserver;
import com.galrevel.serviceclient.http.UploadFileRequestBody;
import com.galrevel.serviceclient.model.ServiceLogList;
import com.galrevel.serviceclient.model.UpdateFile;
import com.galrevel.serviceclient.service.CommonService;
import com.galrevel.serviceclient.service.ServiceService;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ServiceLogPresenter extends BasePresenter<ServiceLogContract.IServiceContractDraftLogView> implements ServiceLogContract.IServiceContractDraftLogPresenter {

    /**
     * The view reference used for every success callback and lifecycle binding below.
     */
    private ServiceLogContract.IServiceContractDraftLogView mView;

    public ServiceLogPresenter(ServiceLogContract.IServiceContractDraftLogView mView) {
        super(mView);
        this.mView = mView;
    }

    @Override
    public void getServiceLogList(String id, String type) {
        ServiceService.getServiceLogList(id, type)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserver<ServiceLogList>(mView) {
                    @Override
                    protected void onSucceed(ServiceLogList bean) throws Exception {
                        mView.getServiceLogListSuccess(bean);
                    }
                });
    }

    @Override
    public void addServiceLog(String custContractId, String content, String fileName, String fileUrl1, String fileUrl2, String fileUrl3, String fileUrl4) {
        ServiceService.addServiceLog(custContractId, content, fileName, fileUrl1, fileUrl2, fileUrl3, fileUrl4)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserver<String>(mView) {
                    @Override
                    protected void onSucceed(String bean) throws Exception {
                        // The returned string is not used; a successful response is enough to
                        // reset and reload the screen.
                        mView.addServiceLogSuccess();
                    }
                });
    }

    @Override
    public void updateFile(File file) {
        FileUploadObserver<UpdateFile> fileUploadObserver = new FileUploadObserver<UpdateFile>(mView) {
            @Override
            public void onUpLoadSuccess(UpdateFile responseBody) {
                mView.updateFileSuccess(responseBody);
            }

            // Upload progress is ignored.
            @Override
            public void onProgress(int progress) {

            }

            // Nothing is passed to the view on upload failure, so updateFileSuccess is the only
            // upload callback the view receives.
            @Override
            public void onUpLoadFail(Throwable e) {

            }
        };
        // The observer is handed to the request body as well as subscribed to the response below.
        RequestBody requestBody = new UploadFileRequestBody(file, fileUploadObserver);
        // Sent as the multipart form field "file", under the file's own name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        CommonService.uploadFile(part).compose(mView.bindUntilDestroy()).subscribe(fileUploadObserver);
    }


}
