/*
 * Loads the areas under a parent id for a given level. It subscribes to CommonService.getAreaList
 * and passes the list to the view.
 */
package com.galrevel.serviceclient.module.common;

import com.galrevel.serviceclient.base.BaseHttpObserver;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.model.Area;
import com.galrevel.serviceclient.service.CommonService;

import java.util.List;

public class AreaSelectPresenter extends BasePresenter<AreaSelectContract.IAreaSelectView> implements AreaSelectContract.IAreaSelectPresenter {

    /**
     * Typed view reference used in the success callback, kept beside the one given to the
     * superclass.
     */
    private AreaSelectContract.IAreaSelectView mView;

    public AreaSelectPresenter(AreaSelectContract.IAreaSelectView mView) {
        super(mView);
        this.mView = mView;
    }

    @Override
    public void getAreaList(Integer id, Integer type) {
        // The id and type are passed to the service unchanged. The stream goes through the view's
        // bindUntilDestroy transformer, and only success is handled here.
        CommonService.getAreaList(id, type)
                .compose(mView.<List<Area>>bindUntilDestroy())
                .subscribe(new BaseHttpObserver<List<Area>>() {
                    @Override
                    protected void onSucceed(List<Area> list) throws Exception {
                        mView.getAreaListSuccess(list);
                    }
                });
    }
}
