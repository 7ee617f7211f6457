/*
 * Loads the top-level advice categories for the view. It subscribes to
 * ServiceService.getAdviceCategoryList and passes the list to the view's success callback.
 */
package com.galrevel.serviceclient.module.common;

import com.galrevel.serviceclient.base.BaseHttpObserver;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.model.AdviceCategory;
import com.galrevel.serviceclient.service.ServiceService;

import java.util.List;

public class AdviceCategorySelectPresenter extends BasePresenter<AdviceCategorySelectContract.IAdviceCategorySelectView> implements AdviceCategorySelectContract.IAdviceCategorySelectPresenter {

    /**
     * Typed reference to the view, kept alongside the one handed to the superclass for use in the
     * callbacks.
     */
    private AdviceCategorySelectContract.IAdviceCategorySelectView mView;

    public AdviceCategorySelectPresenter(AdviceCategorySelectContract.IAdviceCategorySelectView mView) {
        super(mView);
        this.mView = mView;
    }

    @Override
    public void getAdviceCategoryList() {
        // The stream passes through the view's bindUntilDestroy transformer before subscribing.
        // Only onSucceed is overridden here; any other outcome is left to BaseHttpObserver.
        ServiceService.getAdviceCategoryList()
                .compose(mView.<List<AdviceCategory>>bindUntilDestroy())
                .subscribe(new BaseHttpObserver<List<AdviceCategory>>() {
                    @Override
                    protected void onSucceed(List<AdviceCategory> list) throws Exception {
                        mView.getAdviceCategoryListSuccess(list);
                    }
                });
    }
}
