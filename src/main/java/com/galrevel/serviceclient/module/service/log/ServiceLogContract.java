/*
 * Pairs the calls the log screen makes on its presenter with the view callbacks through which the
 * presenter answers: loading the list, posting an entry and uploading one file.
 */
package com.galrevel.serviceclient.module.service.log;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.ServiceLogList;
import com.galrevel.serviceclient.model.UpdateFile;

import java.io.File;

public interface ServiceLogContract {
    interface IServiceContractDraftLogPresenter {

        void getServiceLogList(String id, String type);

        /**
         * Takes one file name and up to four file URLs; any of these may be null.
         */
        void addServiceLog(String custContractId, String content, String fileName, String fileUrl1, String fileUrl2, String fileUrl3, String fileUrl4);

        void updateFile(File file);
    }

    interface IServiceContractDraftLogView extends IBaseView {

        void updateFileSuccess(UpdateFile bean);

        void getServiceLogListSuccess(ServiceLogList bean);

        void addServiceLogSuccess();

    }

}
