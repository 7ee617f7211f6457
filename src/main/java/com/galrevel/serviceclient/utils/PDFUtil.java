package com.galrevel.serviceclient.utils;

/**
 * Name helpers for the document reader.
 */
public class PDFUtil {

    private PDFUtil() {
    }

    /**
     * Extension of a file name in lower case ("a.PDF" gives "pdf"); "" when there is none.
     */
    public static String getFileType(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        if (dot < 0 || dot == fileName.length() - 1) {
            return "";
        }
        return fileName.substring(dot + 1).toLowerCase();
    }

    /**
     * File name of a path or URL: the part after the last "/".
     */
    public static String parseName(String path) {
        if (path == null) {
            return "";
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
