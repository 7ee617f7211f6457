/*
 * Downloads files over Retrofit into fixed folders on external storage and tracks finished
 * downloads in a local database table keyed by URL. An instance holds a Retrofit bound to one base
 * URL. The static download helper builds one instance per call from the URL's host and requests
 * the remaining path. It picks a free file name, shows a progress dialog and records the
 * URL-to-file-name mapping on success. isHaveDownloadByUrl and getDownFilePath read that mapping
 * back. downloadImage writes to a separate image folder and records nothing.
 */
package com.galrevel.serviceclient.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.galrevel.serviceclient.App;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.api.CommonApi;
import com.galrevel.serviceclient.dao.DownFileInfo;
import com.galrevel.serviceclient.dao.SessionDraftDatabase;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class DownloadUtils {
    private static final String TAG = "DownloadUtils";
    private Retrofit retrofit;

    /**
     * Used only as the connect timeout; read and write timeouts keep OkHttp's defaults.
     */
    private static final int DEFAULT_TIMEOUT = 15;

    private String downloadUrl;

    private String baseUrl;

    public DownloadUtils(String baseUrl) {
        this.baseUrl = baseUrl;
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
        // No converter factory is added, and the download call below receives a raw ResponseBody.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

    }

    /**
     * 开始下载
     *
     * @param downloadUrl         下载请求链接,需要拼接在baseUrl之后,与baseUrl构成一个完整链接
     * @param destFileDir         本地文件存储的文件夹
     * @param destFileName        本地文件名称
     * @param fileDownLoadObserver 下载结果回调
     */
    public void download(String downloadUrl, final String destFileDir, final String destFileName,
                         final FileDownLoadObserver<File> fileDownLoadObserver) {
        retrofit.create(CommonApi.class)
                .downLoad(downloadUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation()) // 用于计算任务
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody responseBody) throws Exception {
                        // Writing the body to disk is delegated to the observer's own saveFile.
                        // The File it returns is what the observer receives.
                        return fileDownLoadObserver.saveFile(responseBody, destFileDir, destFileName);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fileDownLoadObserver);
    }

    /**
     * 下载文件
     */
    public static void download(final Context context, final String downloadUrl, final String fileName, final FileDownLoadListener listener) {
        final ProgressDialog progressDialog = new ProgressDialog(context, R.style.CustomAlertDialog);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("正在下载");
        progressDialog.setMessage("请稍候...");
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();
        // The user cannot cancel the dialog. It is closed only in the success and failure
        // callbacks.
        progressDialog.setCancelable(false);
        progressDialog.onStart();
        // A new instance is built for each download and bound to the URL's host. getChildPath
        // supplies the path requested relative to that host.
        DownloadUtils downloadUtils = new DownloadUtils(HttpURLUtil.getHost(downloadUrl));

        /**循环判断本地是否已经存在该文件*/
        int i = 0;
        String fileName_never = fileName;
        // Prefixes a counter to the original name until no file of that name exists in the
        // download folder. For example, with report.pdf and 1_report.pdf present, the loop settles
        // on 2_report.pdf.
        while (isHaveDownload(fileName_never)) { //存在就改名
            fileName_never = ++i + "_" + fileName;
        }
        // Holds the chosen name in a final variable so the failure callback can delete exactly
        // that file.
        final String final_fileName = fileName_never;

        downloadUtils.download(HttpURLUtil.getChildPath(downloadUrl), "/storage/emulated/0/ZDZ/download", fileName_never, new FileDownLoadObserver<File>() {
            @Override
            public void onDownLoadSuccess(File file) {

                // Stores the URL with the name actually saved, which may carry a counter prefix,
                // so isHaveDownloadByUrl and getDownFilePath can find it later.
                DownFileInfo downFileInfo = new DownFileInfo(downloadUrl, file.getName());
                SessionDraftDatabase.getInstance(App.getInstance())
                        .getDownFileInfoDao()
                        .insertDownFile(downFileInfo);

                progressDialog.dismiss();
                listener.onDownLoadSuccess(file);

            }

            @Override
            public void onDownLoadFail(Throwable throwable) {
                progressDialog.dismiss();
                // On failure the listener is not called. The error message is shown as a toast,
                // and the target file, if present, is removed.
                ToastUtils.show(throwable.getMessage());
                new File("/storage/emulated/0/ZDZ/download/" + final_fileName).delete();

            }

            @Override
            public void onProgress(int progress, long total) {

                // Converts progress to a percentage of the dialog's max of 100; progress 512 of
                // total 2048 gives 25.
                progressDialog.setProgress((int) (progress * 1.0 / total * 100));
            }
        });
    }

    /**
     * 下载图片
     */
    public static void downloadImage(final String downloadUrl, final String fileName, final FileDownLoadListener listener) {

        // Unlike the file download, no dialog is shown, the name is not made unique and nothing is
        // stored in the database. A failure only deletes the target file.
        DownloadUtils downloadUtils = new DownloadUtils(HttpURLUtil.getHost(downloadUrl));
        downloadUtils.download(HttpURLUtil.getChildPath(downloadUrl), "/storage/emulated/0/ZDZ/image", fileName, new FileDownLoadObserver<File>() {
            @Override
            public void onDownLoadSuccess(File file) {
                listener.onDownLoadSuccess(file);
            }

            @Override
            public void onDownLoadFail(Throwable throwable) {

                new File("/storage/emulated/0/ZDZ/image/" + fileName).delete();
            }

            @Override
            public void onProgress(int progress, long total) {

            }
        });
    }

    /**
     * 判断文件是否下载过
     */
    public static Boolean isHaveDownload(String fileName) {
        try {
            // Checks the download folder only. Any exception is reported as not downloaded.
            File file = new File("/storage/emulated/0/ZDZ/download/" + fileName);
            if (file.exists()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * 判断该文件是否下载过
     */
    public static Boolean isHaveDownloadByUrl(String url) {
        try {
            DownFileInfo downFileInfo = SessionDraftDatabase.getInstance(App.getInstance())
                    .getDownFileInfoDao()
                    .findByUrl(url);
            // A missing record or an empty name means not downloaded. A record whose file no
            // longer exists also returns false.
            if (downFileInfo == null || StringUtil.isEmpty(downFileInfo.getFileName()))
                return false;
            File file = new File("/storage/emulated/0/ZDZ/download/" + downFileInfo.getFileName());
            if (file.exists()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            return false;
        }

    }

    /**
     * 获取已下载过的文件路径
     */
    public static String getDownFilePath(String url) {
        // Unlike isHaveDownloadByUrl, this has no try block and does not check that the file still
        // exists. It returns "" when no record is found.
        DownFileInfo downFileInfo = SessionDraftDatabase.getInstance(App.getInstance())
                .getDownFileInfoDao()
                .findByUrl(url);
        if (downFileInfo == null || StringUtil.isEmpty(downFileInfo.getFileName())) return "";
        String filePath = "/storage/emulated/0/ZDZ/download/" + downFileInfo.getFileName();
        return filePath;
    }


    /**
     * Receives only the saved File on success. The static helpers give it no failure callback.
     */
    public interface FileDownLoadListener {
        /**
         * 下载完成
         */
        void onDownLoadSuccess(File file);
    }
}
