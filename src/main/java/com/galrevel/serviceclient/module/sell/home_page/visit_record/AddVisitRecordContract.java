/*
 * Defines the callbacks between the add-visit-record view and its presenter: the presenter uploads
 * image paths and posts the record, and then reports each success back to the view.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.entity.AddVisitRecordEntity;

import java.util.List;

public class AddVisitRecordContract {

    interface IView extends IBaseView {

        void updateImagesSucceed(List<String> urls);
        void postRecordSucceed();
    }

    interface IPresenter {

        void updateImages(List<String> paths);
        void postRecord(AddVisitRecordEntity entity);
    }
}
