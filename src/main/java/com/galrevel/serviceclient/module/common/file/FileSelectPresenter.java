/*
 * Scans directories for files with accepted extensions on background threads, and hands each
 * sorted result to the view on the thread that built the presenter. It also uploads a chosen file
 * as multipart form data. getFileList shows the loading indicator, counts the load as pending and
 * starts a thread. That thread's list comes back through mHandler, which decrements the count and
 * hides the indicator once no loads are pending. updateFile wires one upload observer into the
 * request body and also uses it as the subscriber of the upload call, forwarding only success to
 * the view.
 */
package com.galrevel.serviceclient.module.common.file;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.http.FileUploadObserver;
import com.galrevel.serviceclient.http.UploadFileRequestBody;
import com.galrevel.serviceclient.model.UpdateFile;
import com.galrevel.serviceclient.service.CommonService;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.MultipartBody;

public class FileSelectPresenter extends BasePresenter<FileSelectContract.IFileSelectView > implements FileSelectContract.IFileSelectPresenter {

    private FileSelectContract.IFileSelectView mView;

    public FileSelectPresenter(FileSelectContract.IFileSelectView view) {
        super(view);
        this.mView = view;
    }

    /**
     * Number of directory loads started but not yet delivered. The indicator hides only when this
     * returns to zero, so three overlapping loads keep it shown until the third one arrives.
     */
    int load_count = 0;
    /**
     * Created without an explicit looper, this handler binds to the looper of the thread
     * constructing the presenter, so handleMessage runs there and not on the worker threads.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            load_count--;
            // The list travels as a Serializable in the message bundle, under the same key the
            // worker writes.
            List<File> list = (List<File>) msg.getData().getSerializable("LIST");
            mView.getFileListSuccess(list);
            if(load_count == 0)
            mView.hideLoading();
            return false;
        }
    });

    @Override
    public void getFileList(final String dirPath) {
        mView.showLoading("加载中...");
        load_count++;
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<File> list = getAllFiles(dirPath);

                // Sorting with FileComparator puts missing files first and then orders the rest
                // newest-modified first.
                Collections.sort(list, new FileComparator());
                if(list == null){
                    return;
                }
                Message msg = new Message();
                msg.what = 1;
                Bundle bundle = new Bundle();
                bundle.putSerializable("LIST", (Serializable) list);
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    // Missing files sort first, the rest newest first
    static class FileComparator implements Comparator<File> {

        @Override
        public int compare(File f1,File f2){

            boolean b1 = (f1 == null || !f1.exists());
            boolean b2 = (f2 == null || !f2.exists());
            if(b1 && b2){
                return 0;
            }else if(b1){
                return -1;
            }else if(b2){
                return 1;
            }
            long l1 = f1.lastModified();
            long l2 = f2.lastModified();
            // The arguments are swapped to get descending order: a file modified at 2000 ms
            // compared with one at 1000 ms yields -1, so the newer file sorts first.
            return Long.compare(l2, l1);
        }
    }

    /**
     * Walks the tree depth first, collecting accepted files from every subdirectory. It returns an
     * empty list, not null, when the directory is absent or cannot be listed.
     */
    public static List<File> getAllFiles(String dirPath) {
        List<File> listResult = new ArrayList<>();
        File dir = new File(dirPath);
        if (!dir.exists()) {
            return listResult;
        }

        File[] files=dir.listFiles();
        // listFiles returns null when the path is not a directory or cannot be read.
        if (files == null) {
            return listResult;
        }

        for (File file : files) {
            if(file.isFile() && fileFilter(file)){
                listResult.add(file);
            } else if (file.isDirectory()) {
                listResult.addAll(getAllFiles(file.getAbsolutePath()));
            }
        }
        return listResult;
    }

    /**
     * Accepts a name ending in one of ten extensions. Matching is case-sensitive, so a name ending
     * in .PDF is not accepted.
     */
    private static Boolean fileFilter(File file){
        List<String> suffixList = new ArrayList<String>();
        suffixList.add(".txt");
        suffixList.add(".doc");
        suffixList.add(".docx");
        suffixList.add(".xls");
        suffixList.add(".xlsx");
        suffixList.add(".pdf");
        suffixList.add(".ppt");
        suffixList.add(".7z");
        suffixList.add(".rar");
        suffixList.add(".zip");

        for(int i=0;i<suffixList.size();i++){
            if(file.getName().endsWith(suffixList.get(i))){
                return true;
            }
        }
        return false;
    }

    @Override
    public void updateFile(File file) {

        FileUploadObserver<UpdateFile> uploadObserver = new FileUploadObserver<UpdateFile>(mView) {
            @Override
            public void onUpLoadSuccess(UpdateFile file) {
                mView.updateFileSuccess(file);
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onUpLoadFail(Throwable throwable) {

            }
        };

        // The same observer is handed to the request body here and used as the subscriber below.
        UploadFileRequestBody requestBody = new UploadFileRequestBody(file, uploadObserver);
        // The file is sent under the form field name file, with the file's own name as its
        // filename.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        // The view's bindUntilDestroy transformer is composed in before subscribing.
        CommonService.uploadFile(part)
                .compose(mView.bindUntilDestroy())
                .subscribe(uploadObserver);
    }
}
