/*
 * Fetches the visit track records for an id and hands the list to the view. The request stream is
 * composed with the view's bindUntilDestroy transformer and then subscribed. Only a successful
 * response reaches the view's success callback. Any other outcome is handled by
 * BaseHttpObserverBySell.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.model.VisitRecordTrack;
import com.galrevel.serviceclient.service.VisitRecordService;

public class VisitRecordTrackListPresenter extends BasePresenter<VisitRecordTrackListContract.IView> implements VisitRecordTrackListContract.IPresenter {

    /**
     * Holds the view alongside the copy passed to super, so the success callback can reach it
     * directly.
     */
    private VisitRecordTrackListContract.IView mView;

    public VisitRecordTrackListPresenter(VisitRecordTrackListContract.IView mView) {
        super(mView);
        this.mView = mView;
    }

    @Override
    public void getVisitRecordSubordinateList(long id) {
        VisitRecordService.getVisitRecordTrackList(id)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<VisitRecordTrack>(mView){

                    @Override
                    protected void onSucceed(VisitRecordTrack t) throws Exception {
                        // getList may return null; both fragments ignore a null or empty list, so
                        // the old content stays.
                        VisitRecordTrackListPresenter.this.mView.getVisitRecordSubordinateListSucceed(t.getList());
                    }
                });
    }
}
