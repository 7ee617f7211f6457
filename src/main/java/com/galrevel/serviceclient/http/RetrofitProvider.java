/*
 * Creates Retrofit instances, each with its own OkHttpClient. Every client gets optional header
 * parameters, debug-only logging and Stetho inspection, fixed timeouts, scalar and Gson converters
 * and the RxJava2 call adapter. newInstanceBySell differs from newInstance by adding
 * SellCommonInterceptor after the header interceptor. Both wrap the header map through
 * buildParamsInterceptor. Nothing is cached, so every call builds a new client with its own
 * connection pool.
 */
package com.galrevel.serviceclient.http;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.galrevel.serviceclient.utils.AppUtils;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * retrofit提供
 */
public class RetrofitProvider {

    private RetrofitProvider() {
    }

    public static Retrofit newInstance(String baseUrl) {
        // A null map means no ParamsInterceptor is installed.
        return newInstance(baseUrl, null);
    }

    public static Retrofit newInstance(String baseUrl, Map<String, String> headerParamsMap) {

        // OkHttp will not retry a failed connection on its own, so the failure reaches the
        // caller's error callback.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder().retryOnConnectionFailure(false);

        // header params添加拦截器
        if (headerParamsMap != null && !headerParamsMap.isEmpty()) {
            // Added before LogInterceptor, and application interceptors run in the order they are
            // added, so the logged request already carries these headers.
            httpClient.addInterceptor(buildParamsInterceptor(headerParamsMap));
        }

        // 调试模式添加日志拦截器
        if (AppUtils.isDebug()) {
            httpClient.addInterceptor(new LogInterceptor());
            // Installed as a network interceptor, so Stetho sees each request as sent on the wire,
            // including the headers OkHttp adds itself.
            httpClient.addNetworkInterceptor(new StethoInterceptor());
        }

        // Allows 20 s for writes and reads and 15 s to connect. A timeout reaches subscribers as
        // an IOException through the RxJava stream.
        httpClient.writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(15, TimeUnit.SECONDS);

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient.build())
                .build();
    }

    public static Retrofit newInstanceBySell(String baseUrl, Map<String, String> headerParamsMap) {

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder().retryOnConnectionFailure(false);

        // header params添加拦截器
        if (headerParamsMap != null && !headerParamsMap.isEmpty()) {
            httpClient.addInterceptor(buildParamsInterceptor(headerParamsMap));
        }
        // Runs after the header parameters are applied and before logging, so the log shows what
        // this interceptor changed.
        httpClient.addInterceptor(new SellCommonInterceptor());

        // 调试模式添加日志拦截器
        if (AppUtils.isDebug()) {
            httpClient.addInterceptor(new LogInterceptor());
            httpClient.addNetworkInterceptor(new StethoInterceptor());
        }

        httpClient.writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(15, TimeUnit.SECONDS);

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient.build())
                .build();
    }

    /**
     * Builds the same client configuration as newInstance, returning the client itself rather than
     * a Retrofit.
     */
    private static OkHttpClient buildOkHttpClient(Map<String, String> headerParamsMap) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder().retryOnConnectionFailure(false);

        // header params添加拦截器
        if (headerParamsMap != null && !headerParamsMap.isEmpty()) {
            httpClient.addInterceptor(buildParamsInterceptor(headerParamsMap));
        }

        // 调试模式添加日志拦截器
        if (AppUtils.isDebug()) {
            httpClient.addInterceptor(new LogInterceptor());
            httpClient.addNetworkInterceptor(new StethoInterceptor());
        }

        httpClient.writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(15, TimeUnit.SECONDS);
        return httpClient.build();
    }


    /**
     * Wraps the map as header parameters in a ParamsInterceptor; both factory methods share this.
     */
    private static Interceptor buildParamsInterceptor(Map<String, String> headerParamsMap) {
        return new ParamsInterceptor.Builder()
                .addHeaderParamsMap(headerParamsMap)
                .build();
    }

}
