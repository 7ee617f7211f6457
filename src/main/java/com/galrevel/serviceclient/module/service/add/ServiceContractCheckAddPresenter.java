/*
 * Presenter for the contract-check add screen: it turns view requests into network calls and
 * reports the results back to the view. updateFile wraps a local file in a multipart part, uploads
 * it through CommonService and hands the returned UpdateFile, plus the original local path, to the
 * view. addService and editService post a ServicePsot through ServiceService. They tell the view
 * on success, or call onFail after the base observer's API-error handling. Each call composes the
 * view's bindUntilDestroy transformer before subscribing.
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

public class ServiceContractCheckAddPresenter extends BasePresenter<ServiceContractCheckAddContract.IServiceContractCheckAddView> implements ServiceContractCheckAddContract.IServiceContractCheckAddPresenter {
    /**
     * Typed view reference used by every callback below; it is the same object passed to the base
     * class.
     */
    private com.galrevel.serviceclient.module.service.add.ServiceContractCheckAddContract.IServiceContractCheckAddView mView;

    public ServiceContractCheckAddPresenter(ServiceContractCheckAddContract.IServiceContractCheckAddView view) {
        super(view);
        mView = view;
    }


    @Override
    public void updateFile(final File file) {
        final FileUploadObserver<UpdateFile> upLoadObserver = new FileUploadObserver<UpdateFile>(mView) {
            @Override
            public void onUpLoadSuccess(UpdateFile updateFile) {
                // The local path is returned alongside the server result so the view can find
                // which of its pending entries this upload belongs to.
                mView.updateFileSuccess(updateFile, file.getPath());
            }

            @Override
            public void onUpLoadFail(Throwable e) {
                mView.updateFileFail();
            }

            // Progress updates arrive here but are not forwarded to the view.
            @Override
            public void onProgress(int progress) {

            }
        };
        // The same observer instance is handed to the request body and later to subscribe.
        UploadFileRequestBody uploadFileRequestBody = new UploadFileRequestBody(file, upLoadObserver);
        // The form field is named "file" and carries the local file's name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), uploadFileRequestBody);
        CommonService.uploadFile(body).compose(mView.bindUntilDestroy()).subscribe(upLoadObserver);
    }

    @Override
    public void addService(ServicePsot psot) {
        ServiceService.addService(psot).compose(mView.bindUntilDestroy()).subscribe(new BaseHttpObserver<String>(mView) {
            @Override
            protected void onSucceed(String result) throws Exception {
                mView.addServiceSuccess();
            }

            @Override
            protected void onApiException(String msg, String localizedMessage) {
                // The base handler runs first, then the view receives the same message pair.
                super.onApiException(msg, localizedMessage);
                mView.onFail(msg, localizedMessage);

            }
        });

    }

    @Override
    public void editService(ServicePsot psot) {
        ServiceService.editService(psot).compose(mView.bindUntilDestroy()).subscribe(new BaseHttpObserver<String>(mView) {
            @Override
            protected void onSucceed(String result) throws Exception {
                mView.editServiceSuccess();
            }

            @Override
            protected void onApiException(String msg, String localizedMessage) {
                super.onApiException(msg, localizedMessage);
                mView.onFail(msg, localizedMessage);
            }
        });
    }
}
