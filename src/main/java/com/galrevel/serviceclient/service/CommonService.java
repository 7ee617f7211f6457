/*
 * Static wrappers that build a Retrofit call on CommonApi, apply RxHelper.ioMainThread scheduling
 * and then unwrap the server reply with one of three response transformers. The base client
 * varies: HttpUtils.retrofit() for most calls, a client on Constant.FILE_URL for uploads, and
 * retrofitForSell for feedback. Methods that return an Observable send nothing until a caller
 * subscribes. reportMessage subscribes by itself and shows a toast on success.
 */
package com.galrevel.serviceclient.service;

import com.galrevel.serviceclient.api.CommonApi;
import com.galrevel.serviceclient.base.BaseHttpObserver;
import com.galrevel.serviceclient.common.Constant;
import com.galrevel.serviceclient.http.HttpUtils;
import com.galrevel.serviceclient.http.ResponseNoDataTransformer;
import com.galrevel.serviceclient.http.ResponseNoDataTransformerBySell;
import com.galrevel.serviceclient.http.ResponseTransformer;
import com.galrevel.serviceclient.http.RxHelper;
import com.galrevel.serviceclient.model.Area;
import com.galrevel.serviceclient.model.Group;
import com.galrevel.serviceclient.model.ImageList;
import com.galrevel.serviceclient.model.UpdateCheck;
import com.galrevel.serviceclient.model.UpdateFile;
import com.galrevel.serviceclient.utils.ToastUtils;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * 通用接口
 */
public class CommonService {

    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private CommonService() {
    }

    /**
     * Fetches the areas under parentId at the given level. ResponseTransformer unwraps the data
     * part into a List of Area.
     */
    public static Observable<List<Area>> getAreaList(Integer parentId, Integer level) {
        return HttpUtils.retrofit().create(CommonApi.class).getAreaList(parentId, level)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformer.transform());
    }

    /**
     * Single-part upload. It goes to the FILE_URL client rather than the default base, and the
     * result is unwrapped into an UpdateFile.
     */
    public static Observable<UpdateFile> uploadFile(MultipartBody.Part filePart) {
        return HttpUtils.retrofit(Constant.FILE_URL).create(CommonApi.class).upload(filePart)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformer.transform());
    }

    /**
     * Overload for several parts, sent to the same file host. Here the unwrapped data is a String
     * rather than an UpdateFile.
     */
    public static Observable<String> uploadFile(List<MultipartBody.Part> fileParts) {
        return HttpUtils.retrofit(Constant.FILE_URL).create(CommonApi.class).upload(fileParts)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformer.transform());
    }

    /**
     * Sends the version string as given and returns the server's UpdateCheck for it.
     */
    public static Observable<UpdateCheck> checkUpdate(String version) {
        return HttpUtils.retrofit().create(CommonApi.class).checkUpdate(version)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformer.transform());
    }


    public static Observable<ImageList> getImage() {
        return HttpUtils.retrofit().create(CommonApi.class).getImage()
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformer.transform());
    }

    public static Observable<List<Group>> findImGroupByAccid(String accid) {
        return HttpUtils.retrofit()
                .create(CommonApi.class)
                .findImGroupByAccid(accid)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformer.transform());
    }

    /**
     * checkLogin and postNotificationsPermission use the default client but the BySell no-data
     * transformer, so each emits a String rather than a model.
     */
    public static Observable<String> checkLogin() {
        return HttpUtils.retrofit()
                .create(CommonApi.class)
                .checkLogin()
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformerBySell.transform());
    }

    public static Observable<String> postNotificationsPermission(String accid, String token, String osType, String osNotify, String osPermission) {
        return HttpUtils.retrofit()
                .create(CommonApi.class)
                .postNotificationsPermission(accid, token, osType, osNotify, osPermission)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformerBySell.transform());
    }

    /**
     * The one call in this class built on retrofitForSell. It is paired with the BySell no-data
     * transformer.
     */
    public static Observable<String> postFeedBack(int type, int source, String title, String content) {
        return HttpUtils.retrofitForSell()
                .create(CommonApi.class)
                .postFeedBack(type, source, title, content)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformerBySell.transform());
    }

    /**
     * Returns nothing to the caller, so the request cannot be observed or cancelled from outside.
     * It uses the plain ResponseNoDataTransformer and a BaseHttpObserver built without a view, and
     * success only shows a toast.
     */
    public static void reportMessage(String accid, String mid, int tid, String title, String content, int type) {
        HttpUtils.retrofit()
                .create(CommonApi.class)
                .reportMessage(accid, mid, tid, title, content, type)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformer.transform())
                .subscribe(new BaseHttpObserver<String>() {
                    @Override
                    protected void onSucceed(String result) {
                        ToastUtils.show("举报成功，工作人员将会及时核实处理");
                    }
                });
    }

    /**
     * Checks the session id, and ResponseTransformer unwraps the answer into a Boolean.
     */
    public static Observable<Boolean> checkService(String sessionId) {
        return HttpUtils.retrofit()
                .create(CommonApi.class)
                .checkService(sessionId)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformer.transform());
    }
}
