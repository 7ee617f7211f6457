/*
 * Pairs the log screen's three requests with their success callbacks: listing entries, posting an
 * entry with a category and up to four attachment URLs, and uploading one file, each answered
 * through the view method of the same purpose.
 */
package com.galrevel.serviceclient.module.service.log;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.ServiceLogList;
import com.galrevel.serviceclient.model.UpdateFile;

import java.io.File;

public interface ServiceAdvisoryLogContract {

    interface IServiceContractDraftLogView extends IBaseView {

        void getServiceLogListSuccess(ServiceLogList model);

        void addServiceLogSuccess();

        void updateFileSuccess(UpdateFile updateFile);
    }

    interface IServiceContractDraftLogPresenter {

        void getServiceLogList(String id, String type);

        void addAdvisoryService(String id, String categoryId, String logContent, String fileName, String fileUrls1, String fileUrls2, String fileUrls3, String fileUrls4);

        void updateFile(File dataPath);
    }
}
