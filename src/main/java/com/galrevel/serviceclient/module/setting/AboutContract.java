/*
 * Declares both sides of the about screen: the view receives the update check result and the
 * uploaded file URL, and the presenter offers the version check and the file upload that produce
 * them.
 */
package com.galrevel.serviceclient.module.setting;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.UpdateCheck;

public interface AboutContract {

    interface IAboutView extends IBaseView{
        void checkUpdateSuccess(UpdateCheck updateCheck);
        void updateSucceed(String url);
    }

    interface  IAboutPresenter {
        void checkUpdate(String version);
        void updateFile (String path);
    }
}
