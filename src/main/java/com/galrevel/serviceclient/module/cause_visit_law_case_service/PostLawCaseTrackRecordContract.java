/*
 * Defines the contract between the track-record screen and its presenter. The presenter uploads
 * single files and posts records, and the view receives each upload's success or failure and the
 * post's success.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.LawCaseStageInfo;
import com.galrevel.serviceclient.model.UpdateFile;

import java.io.File;

public interface PostLawCaseTrackRecordContract {

    interface IView extends IBaseView {

        /**
         * 更新文件
         */
        void updateFileSuccess(UpdateFile data);

        /**
         * 更新文件
         */
        void updateFileFail();

        /**
         * 录入跟踪记录成功
         */
        void postRecordSuccess(String msg);
    }

    interface IPresenter {

        /**
         * 更新文件
         */
        public void updateFile(File file);

        /**
         * 录入跟踪记录
         */
        public void postRecord(LawCaseStageInfo.StageDetail record);
    }
}
