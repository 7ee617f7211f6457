/*
 * Pairs the file-select view and presenter interfaces: the presenter is asked to list a directory
 * or upload a file, and it answers through the view's list and upload callbacks.
 */
package com.galrevel.serviceclient.module.common.file;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.UpdateFile;

import java.io.File;
import java.util.List;

public class FileSelectContract {

    interface IFileSelectView extends IBaseView {
        void getFileListSuccess(List<File> list);
        void updateFileSuccess(UpdateFile file);
    }

    interface IFileSelectPresenter {
        void getFileList(String dirPath);
        void updateFile(File file);
    }
}
