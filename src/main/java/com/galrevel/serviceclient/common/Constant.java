package com.galrevel.serviceclient.common;

import android.os.Environment;

import com.galrevel.serviceclient.R;

/**
 * 常量
 */
public class Constant {

    /**
     * Server origin, from the system property galrevel.server (no trailing slash).
     */
    private static final String SERVER = stripSlash(System.getProperty("galrevel.server", "http://localhost:18080"));

    /**
     * 环境: 1 测试, 2 预生产, 3 生产
     */
    public static int Type = 1;

    /**
     * IM message environment tag, follows Type.
     */
    public static String BASE_ENV = Type == 3 ? "prod" : Type == 2 ? "pre" : "test";

    public static String BASE_URL = SERVER + "/";

    public static String BASE_SELL_URL = SERVER + "/";

    public static String FILE_URL = SERVER + "/";

    public static String BASE_H5_URL = SERVER + "/h5";

    /**
     * Key appended to the sell request signature.
     */
    public static String SIGN_KEY_REQUEST = "galrevel-sign";

    /**
     * Time of the last forced re-login, so that several expired answers open login only once.
     */
    public static long LOGOUT_TIME = 0;

    public static int[] SWIPE_REFRESH_LAYOUT_COLORS = new int[]{R.color.colorPrimary, R.color.colorAccent, R.color.color_fd7b0b};

    /**
     * Folder for pictures the app saves (photos, QR codes).
     */
    public static String mediaPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ZDZ/image";

    private static String stripSlash(String url) {
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }
}
