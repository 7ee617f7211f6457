/*
 * Defines the paged fee-list request and the callback that returns one page of entries with its
 * page number.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.LawCaseDetail;

import java.util.List;

public class LawCaseCounselFeeListContract {

    interface IPresenter {
        void getFeeList(int caseId, int stage, int page, int pageSize);
    }

    interface IView extends IBaseView {
        /**
         * The page number comes back with the entries so the list knows which page it received.
         */
        void getFeeListSucceed(int page, List<LawCaseDetail.CaseLawDetailBean.StageDetailListBean> record);
    }
}
