/*
 * Sends list, modify and delete requests through DepartmentTargetService and passes only
 * successful results on to the view. Each request is composed with the view's bindUntilDestroy
 * transformer before it is subscribed. Results other than success are left to
 * BaseHttpObserverBySell, since only onSucceed is overridden here.
 */
package com.galrevel.serviceclient.module.sell.mine;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.entity.ModifyDepartmentTargetEntity;
import com.galrevel.serviceclient.model.DepartmentTargetGroup;
import com.galrevel.serviceclient.service.DepartmentTargetService;

public class DepartmentTargetListPresenter extends BasePresenter<DepartmentTargetListContract.IView> implements DepartmentTargetListContract.IPresenter {
    /**
     * The same view given to the base constructor, kept here so the callbacks can call it
     * directly.
     */
    private DepartmentTargetListContract.IView mView;

    public DepartmentTargetListPresenter(DepartmentTargetListContract.IView view) {
        super(view);
        this.mView = view;
    }

    @Override
    public void getList(int pageNo, int pageSize) {
        DepartmentTargetService.getList(pageNo, pageSize)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<DepartmentTargetGroup>(mView) {
                    @Override
                    protected void onSucceed(DepartmentTargetGroup entity) {
                        // The request's pageNo is returned with the data so the view can choose
                        // between replacing and appending.
                        mView.getListSucceed(pageNo, entity);
                    }
                });
    }

    @Override
    public void modify(ModifyDepartmentTargetEntity entity) {
        DepartmentTargetService.modify(entity)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<String>(mView) {
                    @Override
                    protected void onSucceed(String result) {
                        // The response string is not read; the view only learns that the change
                        // succeeded, as with delete below.
                        mView.modifySuccess();
                    }
                });
    }

    @Override
    public void delete(long id) {
        DepartmentTargetService.delete(id)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<String>(mView) {
                    @Override
                    protected void onSucceed(String result) {
                        mView.deleteSuccess();
                    }
                });
    }
}
