/*
 * Sends the assignment screen's three requests and forwards each success to the view. Each request
 * is bound to the view's lifecycle. A null reply to either list request is turned into an empty
 * list, so the view still gets its callback.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.model.AllocationCompanyUser;
import com.galrevel.serviceclient.service.CustomerManagementService;

import java.util.ArrayList;

public class SelectCustomerAllotClientUserPresenter extends BasePresenter<SelectCustomerAllotClientUserContract.IView> implements SelectCustomerAllotClientUserContract.IPresenter {

  private SelectCustomerAllotClientUserContract.IView mView;

  public SelectCustomerAllotClientUserPresenter(SelectCustomerAllotClientUserContract.IView view) {
    super(view);
    mView = view;
  }

  @Override
  public void getCompanyList() {
    CustomerManagementService.getCompanyList()
      .compose(mView.bindUntilDestroy())
      .subscribe(new BaseHttpObserverBySell<AllocationCompanyUser>(mView) {
        @Override
        protected void onSucceed(AllocationCompanyUser allocationCompanyUser) throws Exception {
          // A null reply still triggers the callback with an empty list, so the view still
          // updates.
          if (allocationCompanyUser == null) {
            mView.getCustomerCompanyListSucceed(new ArrayList<>());
          } else {
            mView.getCustomerCompanyListSucceed(allocationCompanyUser.getList());
          }
        }
      });
  }

  @Override
  public void getCompanyUserList(long companyId) {
    CustomerManagementService.getCompanyUserList(companyId)
      .compose(mView.bindUntilDestroy())
      .subscribe(new BaseHttpObserverBySell<AllocationCompanyUser>(mView) {
        @Override
        protected void onSucceed(AllocationCompanyUser allocationCompanyUser) throws Exception {
          // An empty list still makes the view's userList non-null, which moves the screen to its
          // second stage with nothing to pick.
          if (allocationCompanyUser == null) {
            mView.getCustomerCompanyUserListSucceed(new ArrayList<>());
          } else {
            // Users come from getUserList(), while organizations come from getList() on the same
            // reply type.
            mView.getCustomerCompanyUserListSucceed(allocationCompanyUser.getUserList());
          }
        }
      });
  }

  @Override
  public void allotClient(long clientId, long sellUserId) {
    CustomerManagementService.allotClient(clientId, sellUserId)
      .compose(mView.bindUntilDestroy())
      .subscribe(new BaseHttpObserverBySell<String>(mView) {
        @Override
        protected void onSucceed(String s) throws Exception {
          mView.allotClientSucceed();
        }
      });
  }
}
