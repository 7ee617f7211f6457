package com.galrevel.serviceclient.io;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {

    private FileUtil() {
    }

    /**
     * Creates the folder and any missing parents; an existing folder is left as it is.
     */
    public static void createDirectory(String path) {
        if (path == null) {
            return;
        }
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
