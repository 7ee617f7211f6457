/*
 * Rewrites every outgoing OkHttp request into a JSON POST envelope holding the stored login token,
 * a request time, an MD5 signature and the original payload under "datas", then passes it down the
 * chain. The intercept method picks one of three branches by body type: form, any other body, or
 * none. Each branch builds the same token, reqTime and sign fields and differs only in how "datas"
 * is filled. The token comes from UserInfoSPUtil and falls back to "-1" when it is empty.
 */
package com.galrevel.serviceclient.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.common.util.string.MD5;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.galrevel.serviceclient.common.Constant;
import com.galrevel.serviceclient.utils.UserInfoSPUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * Holds no per-request state; the only field is the shared JSON media type.
 */
public class SellCommonInterceptor implements Interceptor
{
    /**
     * Content type of every rebuilt body; because it names UTF-8, RequestBody.create encodes the
     * JSON string as UTF-8.
     */
    private static MediaType MediaType_JSON = MediaType.parse("application/json; charset=utf-8");

    @Override
    public Response intercept(Chain chain) throws IOException
    {
        Request original = chain.request();
        Request.Builder requestBuilder = original.newBuilder();
        JSON.toJSONString(original.body());
        //  form body: its fields become the "datas" object
        if (original.body() != null && original.body() instanceof FormBody) {
            try {
                FormBody oldbody = (FormBody) original.body();
                JSONObject body = new JSONObject();
                for (int i = 0; i < oldbody.size(); i++) {
                    // Form names become JSON keys, and a repeated name overwrites the earlier
                    // entry, so a form with a=1 and a=2 yields datas {"a":"2"}; an empty form
                    // yields {}.
                    body.put(oldbody.name(i), oldbody.value(i));
                }
                JSONObject finalObject = new JSONObject();
                // An empty or missing token is sent as "-1", so the token field is present in
                // every envelope.
                if (!StringUtil.isEmpty(UserInfoSPUtil.getToken())) {
                    finalObject.put("token", UserInfoSPUtil.getToken());
                } else {
                    finalObject.put("token", "-1");
                }
                // One reqTime value is used both in the envelope and in the signed text; reading
                // the clock twice could make the two differ.
                String reqTime = TimeUtil.getNowDatetime();
                finalObject.put("reqTime", reqTime);
                StringBuilder signStringBuilder = new StringBuilder();
                if (!StringUtil.isEmpty(UserInfoSPUtil.getToken())) {
                    signStringBuilder.append("zdz@token=").append(UserInfoSPUtil.getToken()).append(",");
                } else {
                    signStringBuilder.append("zdz@token=").append("-1").append(",");
                }

                // The signed text is the literal prefix, the token, a comma, reqTime, then "@app"
                // and Constant.SIGN_KEY_REQUEST. For token abc and reqTime T it is
                // "zdz@token=abc,reqTime=T@app" followed by the key, and MD5.MD5 of that string
                // becomes "sign".
                signStringBuilder.append("reqTime=").append(reqTime)
                        .append("@app" + Constant.SIGN_KEY_REQUEST);
                finalObject.put("sign", MD5.MD5(signStringBuilder.toString()));
                finalObject.put("datas", body);
                // post replaces both the method and the body, so the request goes out as POST
                // whatever its original method was.
                requestBuilder.post(RequestBody.create(MediaType_JSON, finalObject.toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            //  other bodies: parsed as JSON into "datas"
        } else if (original.body() != null) {
            try {
                RequestBody oldbody = original.body();
                final Buffer buffer = new Buffer();
                // The body is copied into an in-memory buffer so it can be read as text without
                // being sent.
                oldbody.writeTo(buffer);
                Charset charset = Charset.forName("UTF-8");
                MediaType contentType = oldbody.contentType();
                // The charset comes from the Content-Type when it names one, and is UTF-8
                // otherwise.
                if (contentType != null) {
                    charset = contentType.charset(Charset.forName("UTF-8"));
                }
                String bodysting = buffer.readString(charset);
                JSONObject finalObject = new JSONObject();
                if (!StringUtil.isEmpty(UserInfoSPUtil.getToken())) {
                    finalObject.put("token", UserInfoSPUtil.getToken());
                } else {
                    finalObject.put("token", "-1");
                }
                String reqTime = TimeUtil.getNowDatetime();
                finalObject.put("reqTime", reqTime);
                StringBuilder signStringBuilder = new StringBuilder();
                if (!StringUtil.isEmpty(UserInfoSPUtil.getToken())) {
                    signStringBuilder.append("zdz@token=").append(UserInfoSPUtil.getToken()).append(",");
                } else {
                    signStringBuilder.append("zdz@token=").append("-1").append(",");
                }
                signStringBuilder.append("reqTime=").append(reqTime)
                        .append("@app" + Constant.SIGN_KEY_REQUEST);
                finalObject.put("sign", MD5.MD5(signStringBuilder.toString()));
                // Text that fastjson cannot parse as an object throws here and lands in the catch
                // below, so the original request is sent instead.
                finalObject.put("datas", JSON.parseObject(bodysting));
                requestBuilder.post(RequestBody.create(MediaType_JSON, finalObject.toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {// no body: "datas" is null
            // Even a bodyless GET is turned into a POST here.
            try {
                original.body();
                JSONObject finalObject = new JSONObject();
                if (!StringUtil.isEmpty(UserInfoSPUtil.getToken())) {
                    finalObject.put("token", UserInfoSPUtil.getToken());
                } else {
                    finalObject.put("token", "-1");
                }
                String reqTime = TimeUtil.getNowDatetime();
                finalObject.put("reqTime", reqTime);
                StringBuilder signStringBuilder = new StringBuilder();
                if (!StringUtil.isEmpty(UserInfoSPUtil.getToken())) {
                    signStringBuilder.append("zdz@token=").append(UserInfoSPUtil.getToken()).append(",");
                } else {
                    signStringBuilder.append("zdz@token=").append("-1").append(",");
                }
                signStringBuilder.append("reqTime=").append(reqTime)
                        .append("@app" + Constant.SIGN_KEY_REQUEST);
                finalObject.put("sign", MD5.MD5(signStringBuilder.toString()));
                // fastjson leaves null-valued keys out of toString by default, so the sent JSON
                // carries only token, reqTime and sign.
                finalObject.put("datas", null);
                requestBuilder.post(RequestBody.create(MediaType_JSON, finalObject.toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Proceeds with the rebuilt request, or with the original one if its branch threw.
        return chain.proceed(requestBuilder.build());
    }

    private String toJson(Map<String, String> params)
    {
        StringBuilder json = new StringBuilder();
        json.append("{");
        for (String key : params.keySet()) {
            json.append("\"");
            json.append(key);
            json.append("\":\"");
            json.append(params.get(key));
            json.append("\"");
            json.append(",");
        }
        if (json.length() > 1) {
            json.setLength(json.length() - 1);
        }
        json.append("}");
        return json.toString();
    }
}
