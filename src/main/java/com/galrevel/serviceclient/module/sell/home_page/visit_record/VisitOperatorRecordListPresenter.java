/*
 * Turns the fragment's filter values into a visit-record request and reports the result page back
 * to the view. type picks the endpoint; negative ids and null or empty dates become null before
 * the call, so the fragment's -1 and unset defaults mean no filter. The response's records go to
 * the view together with the page that was asked for.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.model.VisitOperatorRecord;
import com.galrevel.serviceclient.service.VisitRecordService;
import com.galrevel.serviceclient.utils.StringUtil;

public class VisitOperatorRecordListPresenter extends BasePresenter<VisitOperatorRecordListContract.IView>
    implements VisitOperatorRecordListContract.IPresenter {
    private VisitOperatorRecordListContract.IView mView;

    public VisitOperatorRecordListPresenter(VisitOperatorRecordListContract.IView view) {
        super(view);
        mView = view;
    }

    @Override
    public void getVisitRecordList(Integer page, Integer pageSize, int type, long provinceId, long cityId, long districtId, String startDate, String endDate) {
        // Only MY_RECORD takes this branch; OTHER_RECORD and any other value use
        // getOtherOperatorRecord.
        if (type == VisitOperatorRecordListFragment.MY_RECORD) {
            // Example: provinceId 12, cityId -1 and startDate "" are sent as 12, null and null.
            VisitRecordService.getMyOperatorRecord(page, pageSize, provinceId < 0 ? null : provinceId, cityId < 0 ? null : cityId, districtId < 0 ? null : districtId,
                StringUtil.isEmpty(startDate) ? null : startDate, StringUtil.isEmpty(endDate) ? null : endDate)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<VisitOperatorRecord>(mView) {
                    @Override
                    protected void onSucceed(VisitOperatorRecord data) throws Exception {
                        // page is the one captured from this call, so a reply is always reported
                        // under the page that requested it, even if it arrives late.
                        VisitOperatorRecordListPresenter.this.mView.getVisitRecordListSucceed(page, data.getRecords());
                    }
                });
        } else {
            VisitRecordService.getOtherOperatorRecord(page, pageSize, provinceId < 0 ? null : provinceId, cityId < 0 ? null : cityId, districtId < 0 ? null : districtId,
                StringUtil.isEmpty(startDate) ? null : startDate, StringUtil.isEmpty(endDate) ? null : endDate)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<VisitOperatorRecord>(mView) {
                    @Override
                    protected void onSucceed(VisitOperatorRecord data) throws Exception {
                        VisitOperatorRecordListPresenter.this.mView.getVisitRecordListSucceed(page, data.getRecords());
                    }
                });
        }
    }
}
