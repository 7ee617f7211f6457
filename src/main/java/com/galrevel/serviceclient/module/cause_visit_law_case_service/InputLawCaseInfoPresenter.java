/*
 * Handles the network calls for entering law-case stage details, with each method following the
 * same pattern. It starts a request from a service class and ties it to the view's lifecycle
 * through bindUntilDestroy. It then hands the result back to the view through mView. A file upload
 * passes one FileUploadObserver both to the UploadFileRequestBody and to subscribe, so that one
 * object wraps the upload body and also gets the result. Posting stage details broadcasts two
 * refresh notices before the view hears of success.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.entity.ListConfigKey;
import com.galrevel.serviceclient.http.FileUploadObserver;
import com.galrevel.serviceclient.http.UploadFileRequestBody;
import com.galrevel.serviceclient.manage.NoticeManager;
import com.galrevel.serviceclient.model.LawCaseStageInfo;
import com.galrevel.serviceclient.model.ListConfig;
import com.galrevel.serviceclient.model.UpdateFile;
import com.galrevel.serviceclient.service.CommonService;
import com.galrevel.serviceclient.service.CustomerManagementService;
import com.galrevel.serviceclient.service.FaceToFaceService;

import java.io.File;

import okhttp3.MultipartBody;

//添加案件状态
public class InputLawCaseInfoPresenter extends BasePresenter<InputLawCaseInfoContract.IView> implements InputLawCaseInfoContract.IPresenter {

    /**
     * The same view given to the base class is kept here so that every callback below can call the
     * contract's IView methods on it directly.
     */
    private InputLawCaseInfoContract.IView mView;

    public InputLawCaseInfoPresenter(InputLawCaseInfoContract.IView view) {
        super(view);
        this.mView = view;
    }

    @Override
    public void updateFile(final File file, final int fileType) {
        // The callbacks take file and fileType from the enclosing call, so the view gets back the
        // local path and the caller's type code together with the server's UpdateFile.
        FileUploadObserver mObserver = new FileUploadObserver<UpdateFile>(mView) {
            @Override
            public void onUpLoadSuccess(UpdateFile updateFile) {
                mView.updateFileSuccess(updateFile, file.getPath(), fileType);
            }

            @Override
            public void onUpLoadFail(Throwable throwable) {
                mView.updateFileFail();
            }

            @Override
            public void onProgress(int progress) {

            }
        };
        UploadFileRequestBody body = new UploadFileRequestBody(file, mObserver);
        // The file goes in a multipart part named "file" with its own file name, and
        // bindUntilDestroy ties the upload to the view's lifecycle.
        CommonService.uploadFile(MultipartBody.Part.createFormData("file", file.getName(), body))
                .compose(mView.<UpdateFile>bindUntilDestroy())
                .subscribe(mObserver);
    }

    @Override
    public void getListConfig(final ListConfigKey listConfigKey) {
        // The key is handed back with the result, so the view can tell which config list each
        // response belongs to when several are requested.
        CustomerManagementService.getListConfig(listConfigKey)
                .compose(mView.<ListConfig>bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<ListConfig>(mView) {
                    @Override
                    protected void onSucceed(ListConfig data) throws Exception {
                        mView.getListConfigSucceed(listConfigKey, data);
                    }
                });
    }

    @Override
    public void postLawCaseInfo(final LawCaseStageInfo.StageDetail entity) {
        FaceToFaceService.postLawCaseInfo(entity)
                .compose(mView.<String>bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<String>(mView) {
                    @Override
                    protected void onSucceed(String data) {
                        // Both notices go out before the view callback: the first carries the case
                        // id so listeners can refresh that case, and the second has no payload.
                        NoticeManager.sendNotice("REFRESH_LAW_CASE", entity.getCaseLawId());
                        NoticeManager.sendEmptyNotice("REFRESH_LAW_CASE_COUNSEL_FEE");
                        mView.postLawCaseInfoSucceed(data);
                    }
                });
    }

    @Override
    public void getLawCaseStageInfo(Integer caseLawId, int caseStatusCode, int p_current, int p_size) {
        // Paging values p_current and p_size are passed through unchanged, and the whole
        // LawCaseStageInfo goes to the view.
        FaceToFaceService.getLawCaseStageInfo(caseLawId, caseStatusCode, p_current, p_size)
                .compose(mView.<LawCaseStageInfo>bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<LawCaseStageInfo>(mView) {
                    @Override
                    protected void onSucceed(LawCaseStageInfo data) {
                        mView.getLawCaseStageInfoSucceed(data);
                    }
                });
    }
}
