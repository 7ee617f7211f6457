/*
 * Pairs a presenter that submits the old, new and confirmation passwords with a view that is told
 * when the change succeeds.
 */
package com.galrevel.serviceclient.module.setting;

import com.galrevel.serviceclient.base.IBaseView;

/**
 * 修改密码 接口
 */
public interface UpdatePasswordContract {

    interface IUpdatePasswordView extends IBaseView{

        void updatePasswordSuccess();
    }

    interface IUpdatePasswordPresenter{
        void updatePassword(String oldPsw,String newPsw,String comfirmPsw);
    }

}
