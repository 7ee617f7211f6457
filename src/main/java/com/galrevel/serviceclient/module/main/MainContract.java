/*
 * Declares the main screen's MVP pair: the view receives update-check results, and the presenter
 * starts update, login and notification-permission requests.
 */
package com.galrevel.serviceclient.module.main;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.UpdateCheck;

public interface MainContract {

    interface IMainView extends IBaseView {
        void checkUpdateSuccess(UpdateCheck updateCheck);
    }


    interface IMainPresenter {
        void checkUpdate(String version);

        void checkLogin();

        void postNotificationsPermission(boolean isOpen);
    }
}
