/*
 * Declares the area selection roles: the view receives a loaded list, and the presenter loads by
 * parent id and level.
 */
package com.galrevel.serviceclient.module.common;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.Area;

import java.util.List;

public class AreaSelectContract {

    interface IAreaSelectView extends IBaseView {
        void getAreaListSuccess(List<Area> list);
    }

    interface IAreaSelectPresenter {
        void getAreaList(Integer id, Integer type);
    }
}
