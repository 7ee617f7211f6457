/*
 * Copies a fixed set of header name/value pairs onto every outgoing request before passing it down
 * the chain; the pairs are gathered through Builder and kept in insertion order.
 */
package com.galrevel.serviceclient.http;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the common header parameters to every request.
 */
public class ParamsInterceptor implements Interceptor {

    /**
     * A LinkedHashMap accepts null keys and values; intercept skips such entries.
     */
    private final Map<String, String> headerParamsMap = new LinkedHashMap<>();

    private ParamsInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> entry : headerParamsMap.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                // header() replaces any value the request already has under that name instead of
                // adding a second one.
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        return chain.proceed(builder.build());
    }

    public static class Builder {

        /**
         * The builder holds one instance and build returns it, so later addHeaderParamsMap calls
         * still change it.
         */
        private final ParamsInterceptor interceptor = new ParamsInterceptor();

        public Builder addHeaderParamsMap(Map<String, String> headerParamsMap) {
            interceptor.headerParamsMap.putAll(headerParamsMap);
            return this;
        }

        public ParamsInterceptor build() {
            return interceptor;
        }
    }
}
