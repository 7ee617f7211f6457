/*
 * Wraps a list of stage detail rows that reuses LawCaseDetail's nested bean type, so stage charges
 * use the same row type as a case's stage details.
 */
package com.galrevel.serviceclient.model;

import java.util.List;

public class StageChargeList {
    private List<LawCaseDetail.CaseLawDetailBean.StageDetailListBean> stageChargeList;

    public List<LawCaseDetail.CaseLawDetailBean.StageDetailListBean> getStageChargeList() {
        return stageChargeList;
    }

    public void setStageChargeList(List<LawCaseDetail.CaseLawDetailBean.StageDetailListBean> stageChargeList) {
        this.stageChargeList = stageChargeList;
    }
}
