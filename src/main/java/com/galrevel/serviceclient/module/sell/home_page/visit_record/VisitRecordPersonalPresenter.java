/*
 * Fetches one page of a user's visit records and passes it to the view. Negative area ids and
 * empty date strings become null, so callers pass -1 and null or empty strings to mean no filter.
 * The request is bound to the view's lifetime. On success the view gets back the page number that
 * was asked for.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.model.VisitRecordPersonal;
import com.galrevel.serviceclient.service.VisitRecordService;
import com.galrevel.serviceclient.utils.StringUtil;

public class VisitRecordPersonalPresenter extends BasePresenter<VisitRecordPersonalContract.IView> implements VisitRecordPersonalContract.IPresenter
{
    private VisitRecordPersonalContract.IView mView;

    public VisitRecordPersonalPresenter(VisitRecordPersonalContract.IView view)
    {
        super(view);
        this.mView = view;
    }

    @Override
    public void getVisitRecordPersonalList(long userId, int pageNo, int pageSize, long provinceId, long cityId, long districtId, String startDate, String endDate)
    {
        // Example: provinceId -1 with cityId 12 sends null and 12, and a startDate of "" sends
        // null.
        VisitRecordService.getVisitRecordPersonalList(
                userId,
                pageNo,
                pageSize,
                provinceId < 0 ? null : provinceId,
                cityId < 0 ? null : cityId,
                districtId < 0 ? null : districtId,
                StringUtil.isEmpty(startDate) ? null : startDate,
                StringUtil.isEmpty(endDate) ? null : endDate
        ).compose(mView.bindUntilDestroy()).subscribe(new BaseHttpObserverBySell<VisitRecordPersonal>(mView)
        {
            @Override
            protected void onSucceed(VisitRecordPersonal visitRecordPersonal)
            {
                mView.getVisitRecordPersonalListSucceed(pageNo, visitRecordPersonal);
            }
        });
    }
}
