/*
 * Declares the profile screen's MVP pair: the presenter fetches user info and the view displays
 * it.
 */
package com.galrevel.serviceclient.module.mine;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.UserInfo;

public interface MineContract {

    interface IMineView extends IBaseView {
        void getUserInfoSuccess(UserInfo userInfo);
    }


    interface IMainPresenter {
        void getUserInfo();
    }
}
