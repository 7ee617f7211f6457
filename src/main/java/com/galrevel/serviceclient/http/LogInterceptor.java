/*
 * Logs each HTTP call at debug level in two entries: before proceeding, the method, URL, headers
 * and any text body of the request; after, the status, URL, elapsed time and up to 64 KiB of a
 * text response body. Failures are logged and rethrown unchanged. The response passed on is the
 * one received, so the caller can still read its body in full.
 */
package com.galrevel.serviceclient.http;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * Debug logging of each request and its answer. Multipart bodies are not read (reading an upload
 * body would write the file once more and report its progress twice).
 */
public class LogInterceptor implements Interceptor {

    private static final String TAG = "HttpLog";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Cap on the response body bytes copied for the log; request bodies are logged without a cap.
     */
    private static final long MAX_BODY_LOG = 64 * 1024;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        StringBuilder sb = new StringBuilder();
        sb.append("--> ").append(request.method()).append(' ').append(request.url()).append('\n');
        sb.append(request.headers());
        RequestBody body = request.body();
        // Non-text bodies (no content type, images, multipart uploads) are skipped; writing a body
        // into a Buffer holds all of it in memory.
        if (body != null && isText(body.contentType())) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            sb.append(buffer.readString(charset(body.contentType())));
        }
        Log.d(TAG, sb.toString());

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            // The exception is rethrown after logging, so callers still see the failure.
            Log.d(TAG, "<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        StringBuilder rb = new StringBuilder();
        rb.append("<-- ").append(response.code()).append(' ').append(response.message()).append(' ')
                .append(response.request().url()).append(" (").append(tookMs).append("ms)\n");
        ResponseBody responseBody = response.body();
        if (responseBody != null && isText(responseBody.contentType())) {
            // peekBody copies at most MAX_BODY_LOG bytes without consuming the original body.
            ResponseBody peek = response.peekBody(MAX_BODY_LOG);
            rb.append(peek.string());
        }
        Log.d(TAG, rb.toString());
        return response;
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype() == null ? "" : type.subtype().toLowerCase();
        // Example: "application/json; charset=utf-8" matches through its subtype "json", while
        // "multipart/form-data" matches nothing.
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded");
    }

    private static Charset charset(MediaType type) {
        // A content type without a charset parameter falls back to UTF-8.
        return type == null ? UTF8 : type.charset(UTF8);
    }
}
