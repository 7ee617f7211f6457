/*
 * Defines the two sides of the record detail screen: requests the view sends to the presenter, and
 * callbacks the presenter uses to report each success.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.VisitRecordDetail;

import java.util.List;

public class VisitRecordDetailContract {
    //View中定义的需要Presenter完成的业务逻辑方法
    interface IPresenter {
        void getRecord(long id);
        /**
         * The edited images travel as one string here, whereas updateImages takes a list of local
         * paths.
         */
        void modificationRecord(long id,String content,String imgs);
        void updateImages(List<String> imgs);
        void deleteRecord(long id);
    }

    //Presenter网络请求成功后，回掉的View中需要重写的刷新界面的方法
    interface IView extends IBaseView {
        void getRecordSucceed(VisitRecordDetail visitRecordDetail);
        void saveSucceed();
        void updateImagesSucceed(List<String> imgs);
        void deleteRecordSucceed();
    }
}
