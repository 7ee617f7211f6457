/*
 * Defines how the case-info fragment and its presenter talk to each other. The presenter starts
 * area and list-config loads, and the view gets each result back together with the type or key it
 * was requested with.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.entity.ListConfigKey;
import com.galrevel.serviceclient.model.Area;
import com.galrevel.serviceclient.model.ListConfig;

import java.util.List;

public interface InputToLawCaseInfoFragmentContract {
    interface IPresenter {
        void getAreaList(Integer id, Integer type);

        // 获取配置信息
        void getListConfig(ListConfigKey configKey);
    }

    interface IView extends IBaseView {
        void getAreaListSuccess(Integer type, List<Area> areas);

        void getListConfigSucceed(ListConfigKey configKey, ListConfig listConfig);
    }
}
