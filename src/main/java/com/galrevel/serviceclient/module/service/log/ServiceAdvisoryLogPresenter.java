/*
 * Runs the log screen's server calls and passes each successful result to the view's matching
 * callback. Every request is composed with the view's bindUntilDestroy transformer before
 * subscribing, which ties it to the screen's lifecycle. Listing and posting use BaseHttpObserver,
 * whose onSucceed here only forwards the data. The upload uses a FileUploadObserver that also
 * serves as the progress listener of the request body.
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

public class ServiceAdvisoryLogPresenter extends BasePresenter<ServiceAdvisoryLogContract.IServiceContractDraftLogView > implements ServiceAdvisoryLogContract.IServiceContractDraftLogPresenter {
    private ServiceAdvisoryLogContract.IServiceContractDraftLogView mView;

    public ServiceAdvisoryLogPresenter(ServiceAdvisoryLogContract.IServiceContractDraftLogView mView) {
        super(mView);
        this.mView = mView;

    }

    @Override
    public void getServiceLogList(String id, String type) {
        // Only the success path is handled here; other outcomes are left to BaseHttpObserver,
        // which is given the view.
        ServiceService.getServiceLogList(id, type)
                .compose(mView.<ServiceLogList>bindUntilDestroy())
                .subscribe(new BaseHttpObserver<ServiceLogList>(mView) {

                    @Override
                    protected void onSucceed(ServiceLogList data) throws Exception {

                        mView.getServiceLogListSuccess(data);
                    }
                });
    }

    @Override
    public void addAdvisoryService(String id, String categoryId, String logContent, String fileName,
                                   String fileUrls1, String fileUrls2, String fileUrls3, String fileUrls4) {
        // The view learns nothing about the result beyond success, and it answers by clearing its
        // form and reloading the list.
        ServiceService.addAdvisoryServiceLog(id,categoryId,logContent,fileName,fileUrls1,fileUrls2, fileUrls3, fileUrls4)
                .compose(mView.<String>bindUntilDestroy())
                .subscribe(new BaseHttpObserver<String>(mView) {

                    @Override
                    protected void onSucceed(String data) throws Exception {

                        mView.addServiceLogSuccess();
                    }
                });
    }

    @Override
    public void updateFile(File file) {
        // The progress and failure callbacks are empty, so a failed upload adds nothing to the
        // view's attachment lists.
        FileUploadObserver<UpdateFile> progressObserver = new FileUploadObserver<UpdateFile>(mView) {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onUpLoadSuccess(UpdateFile data) {
                mView.updateFileSuccess(data);
            }

            @Override
            public void onUpLoadFail(Throwable e) {

            }
        };
        // The same observer is both the body's progress listener and the subscriber; the part is
        // sent under the form field "file" with the local file's own name.
        UploadFileRequestBody fileRequestBody = new UploadFileRequestBody(file, progressObserver);
        CommonService.uploadFile(MultipartBody.Part.createFormData("file", file.getName(), fileRequestBody))
                .compose(mView.<UpdateFile>bindUntilDestroy())
                .subscribe(progressObserver);
    }
}
