/*
 * Implements the track record presenter by turning each request into a service call. Each call is
 * composed with the view's bindUntilDestroy transformer and subscribed with an observer that
 * forwards the result to one view callback. The view is stored in mView by the constructor and
 * used by every request and callback. The requests do not depend on each other, so they need no
 * particular order. Uploads and address lists carry an index or type through to the callback so
 * the view can match each result to its request.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.entity.ListConfigKey;
import com.galrevel.serviceclient.http.FileUploadObserver;
import com.galrevel.serviceclient.http.UploadFileRequestBody;
import com.galrevel.serviceclient.model.CustomerTrackRecord;
import com.galrevel.serviceclient.model.ListConfig;
import com.galrevel.serviceclient.model.UpdateFile;
import com.galrevel.serviceclient.model.VisitRecordAddress;
import com.galrevel.serviceclient.service.CommonService;
import com.galrevel.serviceclient.service.CustomerManagementService;
import com.galrevel.serviceclient.service.VisitRecordService;
import com.galrevel.serviceclient.utils.StringUtil;

import java.io.File;

import okhttp3.MultipartBody;

public class CustomerTrackRecordPresenter extends BasePresenter<CustomerTrackRecordContract.IView> implements CustomerTrackRecordContract.IPresenter {

    /**
     * This is the same view that is passed to the base class, kept here so the anonymous observers
     * can call its typed callbacks.
     */
    private CustomerTrackRecordContract.IView mView;

    public CustomerTrackRecordPresenter(CustomerTrackRecordContract.IView view) {
        super(view);
        this.mView = view;
    }

    @Override
    public void updateFile(int index, File file) {
        // One observer is both the progress listener of the request body and the subscriber to the
        // upload response. Only a successful upload reaches the view, together with the caller's
        // index, so the result can be matched to the file that started it.
        FileUploadObserver<UpdateFile> fileUploadObserver = new FileUploadObserver<UpdateFile>(mView) {
            @Override
            public void onUpLoadSuccess(UpdateFile updateFile) {
                mView.updateFileSuccess(index, updateFile);
            }

            @Override
            public void onUpLoadFail(Throwable e) {
            }

            @Override
            public void onProgress(int progress) {
            }
        };
        UploadFileRequestBody fileRequestBody = new UploadFileRequestBody(file, fileUploadObserver);
        // The multipart field is named "file" and carries the file's own name, e.g. a.jpg is sent
        // as field file with filename a.jpg.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), fileRequestBody);
        CommonService.uploadFile(body)
                .compose(mView.bindUntilDestroy())
                .subscribe(fileUploadObserver);
    }

    @Override
    public void getCustomerTrackRecordList(long customerId) {
        CustomerManagementService.getCustomerTrackRecordList(customerId)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<CustomerTrackRecord>(mView) {
                    @Override
                    protected void onSucceed(CustomerTrackRecord customerTrackRecord) throws Exception {
                        mView.getCustomerTrackRecordListSuccess(customerTrackRecord);
                    }
                });
    }

    @Override
    public void addCustomerTrackRecord(long customerId, long userId, String content, String imgUrl, String province, String city, String district, String address, Double longitude, Double latitude, String remarks, Long addressId, Long typeId, Long tagId) {
        // Empty province, city, district and address strings are sent as null, e.g. province ""
        // becomes null while "Jiangsu" passes unchanged. Content, imgUrl and remarks are passed as
        // given, and the nullable Long and Double arguments are forwarded without checks.
        CustomerManagementService.addCustomerTrackRecord(customerId, userId, content, imgUrl,
                StringUtil.isEmpty(province) ? null : province,
                StringUtil.isEmpty(city) ? null : city,
                StringUtil.isEmpty(district) ? null : district,
                StringUtil.isEmpty(address) ? null : address,
                longitude, latitude, remarks, addressId, typeId, tagId)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<String>(mView) {
                    // The response string is not used; the view only learns that the record was
                    // added and has to call getCustomerTrackRecordList again to see it.
                    @Override
                    protected void onSucceed(String s) throws Exception {
                        mView.addCustomerTrackRecordSuccess();
                    }
                });
    }

    @Override
    public void getListConfig(ListConfigKey gmtDate) {
        CustomerManagementService.getListConfig(gmtDate)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<ListConfig>(mView) {
                    @Override
                    protected void onSucceed(ListConfig listConfig) throws Exception {
                        mView.getListConfigSucceed(listConfig);
                    }
                });
    }

    @Override
    public void getAddressList(long customerId, int addressType) {
        // Only customerId reaches the service. addressType is captured by the observer and handed
        // back with the result.
        VisitRecordService.getAddressListForRecord(customerId)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<VisitRecordAddress>(mView) {

                    @Override
                    protected void onSucceed(VisitRecordAddress visitRecordAddress) {
                        mView.getAddressListSucceed(addressType, visitRecordAddress);
                    }
                });
    }
}
