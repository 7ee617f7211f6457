package com.galrevel.serviceclient.module.sell.mine;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.SellUserInfo;

public interface MineForSellContract {

    /**
     * View side of the sales "mine" tab; receives the loaded sales profile.
     */
    interface IMineView extends IBaseView {
        void getUserInfoSuccess(SellUserInfo userInfo);
    }

    /**
     * Calls the sales "mine" tab makes on its presenter.
     */
    interface IMainPresenter {
        void getUserInfo();
    }
}
