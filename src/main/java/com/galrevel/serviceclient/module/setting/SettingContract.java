/*
 * Declares the settings view's callback for a changed setting and the presenter's logout and
 * setting-change calls.
 */
package com.galrevel.serviceclient.module.setting;

import com.galrevel.serviceclient.base.IBaseView;

public interface SettingContract {
    interface IView extends IBaseView{
        void changeSettingInfoSuccess();
    }

    interface IPresenter {
        void logout();
        void changeSettingInfo(String key,String value);
    }
}
