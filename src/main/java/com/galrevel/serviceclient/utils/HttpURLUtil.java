package com.galrevel.serviceclient.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Splits a file URL for the download client: "http://host:8080/a/b/f.pdf?x=1" has the host part
 * "http://host:8080/", the child path "a/b/f.pdf?x=1" and the file name "f.pdf".
 */
public class HttpURLUtil {

    private HttpURLUtil() {
    }

    private static int pathStart(String url) {
        int scheme = url.indexOf("://");
        int from = scheme >= 0 ? scheme + 3 : 0;
        return url.indexOf('/', from);
    }

    /**
     * Scheme, host and port, ending with "/".
     */
    public static String getHost(String url) {
        if (url == null) {
            return null;
        }
        int slash = pathStart(url);
        return slash < 0 ? url + "/" : url.substring(0, slash + 1);
    }

    /**
     * Path and query after the host, without the leading "/".
     */
    public static String getChildPath(String url) {
        if (url == null) {
            return null;
        }
        int slash = pathStart(url);
        return slash < 0 ? "" : url.substring(slash + 1);
    }

    /**
     * Last path segment without query or fragment, URL-decoded.
     */
    public static String getFileName(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        try {
            return URLDecoder.decode(name, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return name;
        }
    }
}
