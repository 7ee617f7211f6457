package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.VisitRecord;

import java.util.List;

/**
 * Contract between the visit record list fragment and its presenter.
 */
public class VisitRecordListContract {
    interface IView extends IBaseView {
        /**
         * page is passed back together with its rows so the view knows which request the rows
         * answer.
         */
        void getVisitRecordListSucceed(int page, List<VisitRecord.RecordsBean> l);
    }
    /**
     * The presenter shown sends negative ids and types as null, and empty dates as null.
     */
    interface IPresenter {
        /**
         * 搜索
         * @param page 当前页码
         * @param rows 每页加载数量
         * @param type type=1进入全部记录
         * @param organizationId  用户id
         * @param organizationType 用户类型
         * @param provinceId 省id
         * @param cityId 市id
         * @param districtId 区id
         * @param startDate 起始时间
         * @param endDate 结束时间
         */
        void getVisitRecordList(Integer page, Integer rows, int type, long organizationId, int organizationType, long provinceId, long cityId, long districtId, String startDate, String endDate);
    }
}
