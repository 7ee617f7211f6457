/*
 * Declares the callbacks for the law-case entry forms: a file upload with success and failure
 * results, loading and posting stage details, and list configuration lookups.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.entity.ListConfigKey;
import com.galrevel.serviceclient.model.LawCaseStageInfo;
import com.galrevel.serviceclient.model.ListConfig;
import com.galrevel.serviceclient.model.UpdateFile;

import java.io.File;

public interface InputLawCaseInfoContract {

    interface IView extends IBaseView {
        void updateFileSuccess(UpdateFile file, String key, int fileType);

        void getLawCaseStageInfoSucceed(LawCaseStageInfo info);

        void updateFileFail();
        void postLawCaseInfoSucceed(String data);
        /**
         * As in the close-cause presenter, the requested key is returned with its data.
         */
        void getListConfigSucceed(ListConfigKey key, ListConfig data);

    }

    interface IPresenter {
        void updateFile(File file, int fileType);
        /**
         * id is a boxed Integer, so unlike the other parameters it can be passed as null.
         */
        void getLawCaseStageInfo(Integer id,int lawCaseId,int stageType,int stageLevel);
        void postLawCaseInfo(LawCaseStageInfo.StageDetail info);
        void getListConfig(final ListConfigKey key);
    }
}
