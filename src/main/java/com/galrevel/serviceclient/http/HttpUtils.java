/*
 * Builds Retrofit instances for the two backends. Common header parameters (token, client type,
 * version name, current time) are collected into a map and passed to RetrofitProvider. A string
 * map can also be turned into a form-encoded request body. Each call creates a new Retrofit, so
 * the token and time values are the ones current when the method runs.
 */
package com.galrevel.serviceclient.http;

import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.galrevel.serviceclient.common.Constant;
import com.galrevel.serviceclient.utils.AppUtils;
import com.galrevel.serviceclient.utils.UserInfoSPUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

public class HttpUtils {

    private HttpUtils() {
    }

    public static Retrofit retrofit(String url){

        // The values are read once, here, so a token or time that changes later does not appear in
        // this map.
        Map<String, String> params = new HashMap<>();
        params.put("token", UserInfoSPUtil.getToken());
        params.put("fromApi", "android");
        params.put("version", AppUtils.getVersionName());
        params.put("time", TimeUtil.getNowDatetime());

        return RetrofitProvider.newInstance(url, params);
    }
    public static Retrofit retrofit() {

        Map<String, String> params = new HashMap<>();
        params.put("token", UserInfoSPUtil.getToken());
        params.put("fromApi", "android");
        params.put("version", AppUtils.getVersionName());
        params.put("time", TimeUtil.getNowDatetime());

        // Same headers as retrofit(String), but the base URL is fixed to Constant.BASE_URL.
        return RetrofitProvider.newInstance(Constant.BASE_URL, params);
    }
    public static Retrofit retrofitForSell() {

        Map params = new HashMap<>();
        params.put("token", UserInfoSPUtil.getToken());
        params.put("fromApi", "android");
        params.put("version", AppUtils.getVersionName());
        params.put("time", TimeUtil.getNowDatetime());
        // The Cookie entry is added only when a sid is stored. This variant goes through
        // newInstanceBySell, which also installs SellCommonInterceptor.
        if (!StringUtil.isEmpty(UserInfoSPUtil.getSid())) {
            params.put("Cookie", "sid=" + UserInfoSPUtil.getSid());
        }
        return RetrofitProvider.newInstanceBySell(Constant.BASE_SELL_URL, params);
    }

    /**
     * The caller's map becomes the whole header set, and none of the common parameters are added.
     */
    public static Retrofit retrofit(Map headerParamsMap){
        return RetrofitProvider.newInstance(Constant.BASE_URL, headerParamsMap);
    }

    public RequestBody getRequestBody(HashMap<String,String> map){
        StringBuffer sb  = new StringBuffer();
        // Example: {a=1, b=2} yields a=1&b=2, with order following HashMap iteration. A null or
        // empty map skips the loop and yields an empty body.
        if(map!=null&&map.size()>0){
            for (Map.Entry<String,String> entry:map.entrySet() ) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                sb.append(key);
                sb.append("=");
                sb.append(value);
                sb.append("&");
            }
        }
        // 去掉末尾的 "&"
        String postData = sb.length() > 0 ? sb.substring(0,sb.length()-1) : "";
        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),postData);
        return body;
    }
}
