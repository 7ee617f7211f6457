/*
 * Uploads single files and sends add and edit requests for a service record, reporting each result
 * back to the view. Each call builds a request, composes it with the view's bindUntilDestroy
 * transformer, and subscribes an observer whose callbacks become view methods. File uploads are
 * multipart posts through a common upload service, and the success callback also receives the
 * local path of the file that was sent. Add and edit share one pattern: on success they call the
 * matching success method, and on an API error they run the base handling and then onFail.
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

public class ServiceMoneyPressAddPresenter extends BasePresenter<ServiceMoneyPressAddContract.IServiceMoneyPressAddView> implements ServiceMoneyPressAddContract.IServiceMoneyPressAddPresenter {

    /**
     * A typed copy of the view that the callbacks below use directly. It is the same object passed
     * to the base constructor.
     */
    private ServiceMoneyPressAddContract.IServiceMoneyPressAddView mView;

    public ServiceMoneyPressAddPresenter(ServiceMoneyPressAddContract.IServiceMoneyPressAddView view) {
        super(view);
        this.mView = view;
    }

    @Override
    public void updateFile(final File file) {
        // The same observer is given to the request body and to the upload subscription, so both
        // refer to one object for this file.
        final FileUploadObserver observer = new FileUploadObserver<UpdateFile>(mView) {
            @Override
            public void onUpLoadSuccess(UpdateFile value) {
                // The local path is passed back with the server's result so the view can find
                // which of its pending entries this upload belongs to.
                mView.updateFileSuccess(value, file.getPath());
            }

            @Override
            public void onUpLoadFail(Throwable e) {
                mView.updateFileFail();
            }

            // Progress reports are ignored here. A view that shows overall progress has to compute
            // it from counts of finished uploads.
            @Override
            public void onProgress(int progress) {

            }
        };

        UploadFileRequestBody uploadFileRequestBody = new UploadFileRequestBody(file, observer);
        // The multipart field is named "file" and carries the local file name. The server's reply
        // supplies the name and URL that are stored afterwards.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), uploadFileRequestBody);

        // The transformer is applied before subscribe so the lifecycle binding covers the whole
        // upload stream.
        CommonService.uploadFile(part)
                .compose(mView.<UpdateFile>bindUntilDestroy())
                .subscribe(observer);
    }

    @Override
    public void addService(ServicePsot data) {
        // A successful call ignores the returned string. Only the fact of success is passed on to
        // addServiceSuccess.
        ServiceService.addService(data).compose(mView.<String>bindUntilDestroy()).subscribe(new BaseHttpObserver<String>(mView) {
            @Override
            protected void onSucceed(String s) throws Exception {
                mView.addServiceSuccess();
            }

            @Override
            protected void onApiException(String code, String message) {
                // The base observer's handling runs first, then onFail tells the view so it can
                // restore its controls (the fragment below re-enables its commit button).
                super.onApiException(code, message);
                mView.onFail(code,message);
            }
        });

    }

    @Override
    public void editService(ServicePsot data) {
        // Same flow as addService, but success is reported through editServiceSuccess so the view
        // can tell the two outcomes apart.
        ServiceService.editService(data).compose(mView.<String>bindUntilDestroy()).subscribe(new BaseHttpObserver<String>(mView) {
            @Override
            protected void onSucceed(String s) throws Exception {
                mView.editServiceSuccess();
            }

            @Override
            protected void onApiException(String code, String message) {
                super.onApiException(code, message);
                mView.onFail(code,message);
            }
        });
    }
}
