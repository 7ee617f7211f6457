/*
 * Declares the agency-user picker's view callbacks for a loaded page and for a finished
 * assignment. It also declares the presenter calls that load a filtered page or assign a user to a
 * client.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.AgencyUser;

import java.util.List;

public interface SelectVisitAgencyUserContract {

    interface IView extends IBaseView{
        void getAgentUserListSucceed(int pageNo, List<AgencyUser.RecordsBean> records);
        void agentUserSucceed(String msg);
    }

    interface IPresenter{
        /**
         * 获取代表
         * @param isVisitRecord 是否拜访记录界面选择代表
         */
        void getAgentUserList(boolean isVisitRecord,int pageNo,int pageSize,String keyword,Long queryId,Integer queryIdType);
        /**
         * Assigns userId to clientId; on success the server's message goes to agentUserSucceed.
         */
        void agentUser(long clientId,long userId);
    }
}
