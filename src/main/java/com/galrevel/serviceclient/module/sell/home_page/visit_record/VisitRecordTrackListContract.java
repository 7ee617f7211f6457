/*
 * Pairs the view callback that receives the track list with the presenter request that fetches it
 * by id.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.VisitRecordTrack;

import java.util.List;

public class VisitRecordTrackListContract {
    interface IView extends IBaseView{
        void getVisitRecordSubordinateListSucceed(List<VisitRecordTrack.ListBean> list);
    }

    interface IPresenter {
        void getVisitRecordSubordinateList(long id);
    }
}
