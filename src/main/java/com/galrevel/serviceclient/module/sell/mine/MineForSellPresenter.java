/*
 * Loads the current sell user's info for the mine screen. getUserInfo subscribes to
 * SellUserManagementService.getUserInfo, composed with the view's bindUntilDestroy transformer,
 * and hands a successful response to the view's getUserInfoSuccess. BaseHttpObserverBySell, built
 * with the view, covers the other outcomes.
 */
package com.galrevel.serviceclient.module.sell.mine;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.model.SellUserInfo;
import com.galrevel.serviceclient.service.SellUserManagementService;

public class MineForSellPresenter extends BasePresenter<MineForSellContract.IMineView> implements MineForSellContract.IMainPresenter {
    /**
     * Kept as a typed field so the success callback can reach getUserInfoSuccess; the base class
     * also receives the same view.
     */
    private MineForSellContract.IMineView mView;
    public MineForSellPresenter(MineForSellContract.IMineView mView){
        super(mView);
        this.mView = mView;
    }

    @Override
    public void getUserInfo() {
        SellUserManagementService.getUserInfo().compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<SellUserInfo>(mView) {
                    @Override
                    protected void onSucceed(SellUserInfo response) throws Exception {
                        MineForSellPresenter.this.mView.getUserInfoSuccess(response);
                    }
                });
    }
}
