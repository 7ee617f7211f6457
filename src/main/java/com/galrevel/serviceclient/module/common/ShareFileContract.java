/*
 * Links the share-file view and presenter. updateFile uploads a file for one chat. The view learns
 * the uploaded file's details through updateFileSuccess, together with the same session id and
 * type, so it can address the message.
 */
package com.galrevel.serviceclient.module.common;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.UpdateFile;

import java.io.File;

public interface ShareFileContract {

    interface IView extends IBaseView {
        /**
         * 上传文件成功后返回文件访问地址
         */
        void updateFileSuccess(UpdateFile updateFile, String sessionId, SessionTypeEnum sessionTypeEnum);
    }


    interface IPresenter {
        /**
         * 上传文件
         * @param file 文件
         * @param sessionId detail 云信ID
         * @param sessionTypeEnum sessionType
         */
        void updateFile(File file, String sessionId, SessionTypeEnum sessionTypeEnum);
    }
}
