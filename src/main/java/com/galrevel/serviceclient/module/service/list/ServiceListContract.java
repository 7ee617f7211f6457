/*
 * Pairs the service list screen with its presenter: the presenter runs the list request and the
 * type-catalogue request, and reports each success back through the view methods.
 */
package com.galrevel.serviceclient.module.service.list;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.Service;
import com.galrevel.serviceclient.model.ServiceListInitInfo;

import java.util.List;

public interface ServiceListContract {

    interface IServiceListView extends IBaseView
    {
        /**
         * page echoes the page number that was requested, alongside its rows.
         */
        void getServiceListSuccess(int page, List<Service> list);
        void getServiceTypeListSuccess(ServiceListInitInfo info);
    }

    interface IServiceListPresenter {
        void getServiceTypeList(String tid);
        void getServiceList(Integer page, Integer pageSize, String type, String state, String orderId, String orderBy);
    }
}
