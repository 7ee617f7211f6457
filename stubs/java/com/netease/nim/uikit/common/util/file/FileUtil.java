// Stand-in for the NetEase IM UIKit class FileUtil: the UIKit is not served as a library.
package com.netease.nim.uikit.common.util.file;

import java.util.Locale;

public class FileUtil {

    /** Size in the largest fitting unit: "512B", "1.5KB", "2.31MB", "1.02GB". */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return trim(String.format(Locale.US, "%.2f", size / 1024f)) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return trim(String.format(Locale.US, "%.2f", size / (1024f * 1024))) + "MB";
        }
        return trim(String.format(Locale.US, "%.2f", size / (1024f * 1024 * 1024))) + "GB";
    }

    private static String trim(String number) {
        if (number.indexOf('.') < 0) {
            return number;
        }
        number = number.replaceAll("0+$", "");
        return number.endsWith(".") ? number.substring(0, number.length() - 1) : number;
    }

    /** Text after the last '.' of the name (before any URL query), "" when there is none. */
    public static String getExtensionName(String filename) {
        if (filename == null) {
            return "";
        }
        int query = filename.indexOf('?');
        if (query >= 0) {
            filename = filename.substring(0, query);
        }
        int slash = filename.lastIndexOf('/');
        int dot = filename.lastIndexOf('.');
        if (dot < 0 || dot < slash || dot == filename.length() - 1) {
            return "";
        }
        return filename.substring(dot + 1);
    }
}
