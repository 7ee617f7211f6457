/*
 * Serves as the RxJava observer for network calls: on subscribe it shows the view's loading
 * indicator, passes each item to onSucceed, and on error or completion hides loading. Errors
 * become a toast message, and an ApiException's code goes to onApiException first. The lifecycle
 * methods are final, so subclasses only override onSucceed, toastEnable and onApiException.
 */
package com.galrevel.serviceclient.base;

import android.text.TextUtils;

import com.galrevel.serviceclient.App;
import com.galrevel.serviceclient.common.Constant;
import com.galrevel.serviceclient.http.ApiException;
import com.galrevel.serviceclient.module.login.LoginActivity;
import com.galrevel.serviceclient.utils.ToastUtils;

import io.reactivex.observers.DisposableObserver;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public abstract class BaseHttpObserver<T> extends DisposableObserver<T> {

    /**
     * Optional; with the no-argument constructor it stays null and no loading indicator is shown
     * or hidden.
     */
    private IBaseView view;

    public BaseHttpObserver(IBaseView view) {
        this.view = view;
    }

    public BaseHttpObserver() {
    }

    @Override
    protected final void onStart() {
        super.onStart();
        if (view != null) {
            view.showLoading("加载中...");
        }
    }

    @Override
    public final void onNext(T t) {
        try {
            // Exceptions from onSucceed are printed here and never reach onError.
            onSucceed(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(Throwable e) {
        e.printStackTrace();
        // Stays "-1" unless an ApiException supplies its own code.
        String code = "-1";
        String message;
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            code = apiException.getCode();
            message = apiException.getErrMsg();
            onApiException(code, message);
        } else if (e instanceof TimeoutException || e instanceof SocketTimeoutException || e instanceof UnknownHostException) {
            message = "请检查网络连接状态";
        } else
            message = e.getMessage();

        if (view != null) {
            view.hideLoading();
        }
        // Code "99" never toasts, since onApiException handles that code.
        if (toastEnable() && !TextUtils.isEmpty(message) && !code.equals("99")) {
            ToastUtils.show(message);
        }
    }

    @Override
    public final void onComplete() {
        if (view != null) {
            view.hideLoading();
        }
    }

    protected abstract void onSucceed(T response) throws Exception;

    protected boolean toastEnable() {
        return true;
    }

    /**
     * 接口异常，可根据异常码统一处理
     */
    protected void onApiException(String code, String message) {
        if (code.equals("99")) {
            // Throttled through the static Constant.LOGOUT_TIME: a second "99" 1000 ms after the
            // first is ignored, while one 3500 ms later calls startAutoLoad again.
            if (System.currentTimeMillis() - Constant.LOGOUT_TIME > 3000) {
                Constant.LOGOUT_TIME = System.currentTimeMillis();
                LoginActivity.startAutoLoad(App.getInstance());
            }
        }
    }


}
