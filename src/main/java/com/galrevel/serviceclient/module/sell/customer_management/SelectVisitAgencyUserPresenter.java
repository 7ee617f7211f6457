/*
 * Loads pages of agency users from one of two services, chosen by the visit-record flag, and
 * assigns a user to a client through CustomerManagementService. Both list branches turn a null
 * response into an empty list, so the view always gets a list object for the requested page. Every
 * request is composed with the view's bindUntilDestroy transformer. Failures are handled inside
 * BaseHttpObserverBySell, which is given the view.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.model.AgencyUser;
import com.galrevel.serviceclient.service.CustomerManagementService;
import com.galrevel.serviceclient.service.VisitRecordService;

import java.util.ArrayList;

public class SelectVisitAgencyUserPresenter extends BasePresenter<SelectVisitAgencyUserContract.IView> implements SelectVisitAgencyUserContract.IPresenter {

    /**
     * Kept as the contract type so the callbacks can reach the view's success methods directly.
     */
    private SelectVisitAgencyUserContract.IView mView;

    public SelectVisitAgencyUserPresenter(SelectVisitAgencyUserContract.IView iView) {
        super(iView);
        mView = iView;
    }

    @Override
    public void getAgentUserList(boolean isVisitRecord,int pageNo, int pageSize, String keyword, Long userId,Integer type) {
        // Visit-record mode uses VisitRecordService's list, and otherwise
        // CustomerManagementService's list; both get the same page, size, keyword, id and type.
        if (isVisitRecord){
            VisitRecordService.getAaccompanyUserList(pageNo, pageSize,
                    keyword, userId, type).compose(mView.bindUntilDestroy()).subscribe(new BaseHttpObserverBySell<AgencyUser>(mView) {
                @Override
                protected void onSucceed(AgencyUser agencyUser) {
                    if (agencyUser == null) {
                        // A null body becomes an empty page, so the list can still finish loading
                        // page pageNo without reading records from null.
                        mView.getAgentUserListSucceed(pageNo, new ArrayList<>());
                    } else {
                        mView.getAgentUserListSucceed(pageNo, agencyUser.getRecords());
                    }
                }
            });
        }else {
            // Same arguments as the visit-record branch; null id and type mean no parent filter
            // was set by the activity.
            CustomerManagementService.getAgentUserList(pageNo, pageSize, keyword, userId, type).compose(mView.bindUntilDestroy())
                    .subscribe(new BaseHttpObserverBySell<AgencyUser>(mView) {
                        @Override
                        protected void onSucceed(AgencyUser agencyUser) {
                            if (agencyUser == null) {
                                // Same null-to-empty handling as the other branch.
                                mView.getAgentUserListSucceed(pageNo, new ArrayList<>());
                            } else {
                                mView.getAgentUserListSucceed(pageNo, agencyUser.getRecords());
                            }
                        }
                    });
        }
    }

    @Override
    public void agentUser(long clientId, long userId) {
        // On success the server's message is passed to agentUserSucceed unchanged.
        CustomerManagementService.agentUser(clientId, userId).compose(mView.bindUntilDestroy()).subscribe(new BaseHttpObserverBySell<String>(mView) {
            @Override
            protected void onSucceed(String msg) {
                mView.agentUserSucceed(msg);
            }
        });
    }
}
