/*
 * Declares the view and presenter pair for a customer's track records. The presenter loads
 * records, list settings and the customer's addresses, uploads files and adds a record, and
 * reports each success through the matching view callback.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.entity.ListConfigKey;
import com.galrevel.serviceclient.model.CustomerTrackRecord;
import com.galrevel.serviceclient.model.ListConfig;
import com.galrevel.serviceclient.model.UpdateFile;
import com.galrevel.serviceclient.model.VisitRecordAddress;

import java.io.File;

//客户跟踪记录记录
public interface CustomerTrackRecordContract {

    /**
     * Callbacks the presenter calls once a request succeeds, each carrying the parsed response for
     * the view to show.
     */
    interface IView extends IBaseView {
        void getCustomerTrackRecordListSuccess(CustomerTrackRecord customerTrackRecord);

        //新增成功
        void addCustomerTrackRecordSuccess();

        //文件上传完成
        void updateFileSuccess(int index, UpdateFile updateFile);

        void getListConfigSucceed(ListConfig listConfig);

        /**
         * type repeats the addressType given to getAddressList, so the view can tell which address
         * request a result answers.
         */
        void getAddressListSucceed(int type, VisitRecordAddress visitRecordAddress);
    }

    interface IPresenter {
        //获取客户跟踪记录
        void getCustomerTrackRecordList(long customerId);

        //新增客户跟踪记录
        void addCustomerTrackRecord(long customerId, long userId, String content, String imgUrl, String province, String city, String district, String address, Double longitude, Double latitude, String remarks, Long addressId, Long typeId, Long tagId);

        //上传文件
        void updateFile(int index, File file);

        /**
         * The parameter is a config key despite its name; the presenter passes it straight to the
         * service.
         */
        void getListConfig(ListConfigKey gmtDate);

        void getAddressList(long customerId, int addressType);
    }
}
