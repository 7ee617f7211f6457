/*
 * Declares the contract between MyInfoActivity and its presenter: the presenter uploads an image
 * path, loads user info and saves profile edits, and reports back through the three IView
 * callbacks. IView also takes on IBaseView.
 */
package com.galrevel.serviceclient.module.sell.mine;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.SellUserInfo;

public interface MyInfoContract {
    interface IView extends IBaseView{
        void updateImageSucceed(String url);
        void getUserInfoSuccess(SellUserInfo sellUserInfo);
        void modifyUserInfoSuccess();
    }

    interface IPresenter {
        void updateImage(String path);
        void getUserInfo();
        /**
         * MyInfoActivity passes its imageUrl here, which is null when no new avatar was uploaded.
         */
        void modifyUserInfo(String headUrl, String nickName, String email, String phone, String remark);
    }

}
