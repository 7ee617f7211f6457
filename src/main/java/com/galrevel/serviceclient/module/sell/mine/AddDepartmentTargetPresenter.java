/*
 * Runs the four target-service requests for the view. Each call subscribes to a
 * DepartmentTargetService observable bound to the view's lifecycle through bindUntilDestroy. A
 * success is forwarded to the matching IView callback, and any other handling is left to
 * BaseHttpObserverBySell, which receives the view.
 */
package com.galrevel.serviceclient.module.sell.mine;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.entity.AddDepartmentTargetEntity;
import com.galrevel.serviceclient.model.DepartmentTargetConfig;
import com.galrevel.serviceclient.model.HasSavedList;
import com.galrevel.serviceclient.model.SubOrgList;
import com.galrevel.serviceclient.service.DepartmentTargetService;

public class AddDepartmentTargetPresenter extends BasePresenter<AddDepartmentTargetContract.IView> implements AddDepartmentTargetContract.IPresenter{
    /**
     * A second reference to the view passed to the base class, used for the lifecycle binding and
     * the success callbacks.
     */
    private AddDepartmentTargetContract.IView mView;

    public AddDepartmentTargetPresenter(AddDepartmentTargetContract.IView iView) {
        super(iView);
        this.mView = iView;
    }

    @Override
    public void getConfig() {
        // The result becomes the activity's config; without it, its pickers refuse to open.
        DepartmentTargetService.getConfig()
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<DepartmentTargetConfig>(mView) {
                    @Override
                    protected void onSucceed(DepartmentTargetConfig departmentTargetConfig) {
                        mView.getConfigSucceed(departmentTargetConfig);
                    }
                });
    }

    @Override
    public void add(AddDepartmentTargetEntity entity) {
        // The response body string is ignored; only success matters, and it makes the view finish
        // with RESULT_OK.
        DepartmentTargetService.add(entity)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<String>(mView) {
                    @Override
                    protected void onSucceed(String list) {
                        mView.addSuccess();
                    }
                });
    }

    @Override
    public void getSubOrgList() {
        DepartmentTargetService.getSubOrgList()
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<SubOrgList>(mView) {
                    @Override
                    protected void onSucceed(SubOrgList subOrgList) {
                        mView.getSubOrgListSuccess(subOrgList);
                    }
                });
    }

    @Override
    public void getHasSavedList(int type, int year, Integer variable) {
        // Passes the period unchanged, with a null variable for yearly targets. The view filters
        // its list when the result arrives.
        DepartmentTargetService.getHasSavedList(type, year, variable)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<HasSavedList>(mView) {
                    @Override
                    protected void onSucceed(HasSavedList hasSavedList) {
                        mView.getHasSavedListSuccess(hasSavedList);
                    }
                });
    }
}
