/*
 * Declares the view and presenter sides of the door service, case resource and law case lists. The
 * presenter's list requests take page, size, the flag and a status number. The view gets the
 * results through methods ending in Success or Succeed, and the callbacks for per-item actions
 * carry the item id together with a message.
 */
package com.galrevel.serviceclient.module.service.home;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.ServiceFaceToFace;
import com.galrevel.serviceclient.model.ServiceFaceToFaceListCount;

import java.util.List;

/**
 * Contract of the case resource / door service / law case lists and their search screen. flag:
 * 1 door service, 2 case resource, 3 law case.
 */
public interface ServiceFaceToFaceListContract {

    interface IView extends IBaseView {
        void getServiceListSuccess(int page, List<ServiceFaceToFace.ListBean> list, int count);

        void getServiceListByIdSucceed(ServiceFaceToFace.ListBean bean);

        void getSearchListSucceed(List<ServiceFaceToFace.ListBean> list);

        void confirmCauseTimeSucceed(int id, String msg);

        void causeResetSucceed(int id, String msg);

        void confirmVisitTimeSucceed(int id, String msg);

        void getLisCountSucceed(ServiceFaceToFaceListCount count);

        void toLawCaseSucceed(int id, String msg);
    }

    interface IServiceListPresenter {
        void getServiceList(Integer page, Integer size, int flag, Integer statusNum);

        /**
         * Takes the same arguments as getServiceList plus an id; the view side has
         * getServiceListByIdSucceed, which takes one item.
         */
        void getServiceListById(Integer page, Integer size, int flag, Integer statusNum, int id);

        void confirmCauseTime(int id, String time);

        void causeReset(int id);

        void confirmVisitTime(int id, String time);

        void getSearchList(String key);

        void getListCount();

        void toLawCase(int id, int status, int toStatus);
    }
}
