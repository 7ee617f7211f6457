/*
 * Fetches one invoice by id through OrderService and hands the result to the view's
 * getBillDetailSuccess. The request is tied to the view's lifecycle through bindUntilDestroy.
 * BaseHttpObserver also receives the view, and only the success case is handled here.
 */
package com.galrevel.serviceclient.module.order;

import com.galrevel.serviceclient.base.BaseHttpObserver;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.model.Bill;
import com.galrevel.serviceclient.service.OrderService;

public class BillDetailPresenter extends BasePresenter<BillDetailContract.IBillDetailView> implements BillDetailContract.IBillDetailPresenter {

    /**
     * Kept alongside the reference given to super, so the callback can call the contract methods
     * on it directly.
     */
    private BillDetailContract.IBillDetailView mView;

    public BillDetailPresenter(BillDetailContract.IBillDetailView mView) {
        super(mView);
        this.mView = mView;
    }

    /**
     * 查看发票详情
     * @param tid 发票Id
     */
    @Override
    public void getBillDetail(String tid) {
        OrderService.getBillDetail(tid)
                .compose(mView.<Bill>bindUntilDestroy())
                .subscribe(new BaseHttpObserver<Bill>(mView) {
                    @Override
                    protected void onSucceed(Bill res) throws Exception {
                        mView.getBillDetailSuccess(res);
                    }
                });
    }
}
