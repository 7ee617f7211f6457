/*
 * Turns a list request into one of two VisitRecordService calls, chosen by type. It converts the
 * fragment's sentinel filters into nulls and hands the page's records back to the view with the
 * page number that was asked for. MY_RECORD queries leave out the organization filters; any other
 * type includes them.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.model.VisitRecord;
import com.galrevel.serviceclient.service.VisitRecordService;
import com.galrevel.serviceclient.utils.StringUtil;

public class VisitRecordListPresenter extends BasePresenter<VisitRecordListContract.IView> implements VisitRecordListContract.IPresenter {
    private VisitRecordListContract.IView mView;

    public VisitRecordListPresenter(VisitRecordListContract.IView view) {
        super(view);
        mView = view;
    }

    /**
     * page is final so the success callback can pass it back with the records.
     */
    @Override
    public void getVisitRecordList(final Integer page, Integer rows, int type, long organizationId, int organizationType, long provinceId, long cityId, long districtId, String startDate, String endDate) {
        if (type == VisitRecordListFragment.MY_RECORD) {
            // Negative values become null, while zero and positive values pass through: provinceId
            // -1 sends null, 0 sends 0, and 12 sends 12. Dates that StringUtil.isEmpty rejects are
            // also sent as null.
            VisitRecordService.getMyRecord(page//当前页码
                    , rows//每页加载数量
                    , provinceId < 0 ? null : provinceId//省id
                    , cityId < 0 ? null : cityId//市id
                    , districtId < 0 ? null : districtId//区id
                    , StringUtil.isEmpty(startDate) ? null : startDate//起始时间
                    , StringUtil.isEmpty(endDate) ? null : endDate//结束时间
                    )
                    .compose(mView.<VisitRecord>bindUntilDestroy())
                    .subscribe(new BaseHttpObserverBySell<VisitRecord>(mView) {
                        @Override
                        protected void onSucceed(VisitRecord visitRecord) throws Exception {
                            mView.getVisitRecordListSucceed(page, visitRecord.getRecords());
                        }
                    });
        } else {
            // Same mapping as above, with organizationId and organizationType added, each sent as
            // null when negative.
            VisitRecordService.getOtherRecord(page//当前页码
                    , rows//每页加载数量
                    , organizationId < 0 ? null : organizationId//用户id
                    , organizationType < 0 ? null : organizationType//用户类型
                    , provinceId < 0 ? null : provinceId//省id
                    , cityId < 0 ? null : cityId//市id
                    , districtId < 0 ? null : districtId//区id
                    , StringUtil.isEmpty(startDate) ? null : startDate//起始时间
                    , StringUtil.isEmpty(endDate) ? null : endDate//结束时间
            )
                    .compose(mView.<VisitRecord>bindUntilDestroy())
                    .subscribe(new BaseHttpObserverBySell<VisitRecord>(mView) {
                        @Override
                        protected void onSucceed(VisitRecord visitRecord) throws Exception {
                            mView.getVisitRecordListSucceed(page, visitRecord.getRecords());
                        }
                    });
        }
    }
}
