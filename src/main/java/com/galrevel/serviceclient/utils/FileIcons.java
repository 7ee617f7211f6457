package com.galrevel.serviceclient.utils;

import com.galrevel.serviceclient.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Small icon for a file, chosen by the extension of its name.
 */
public class FileIcons {

    private static final Map<String, Integer> SMALL_ICONS = new HashMap<>();

    static {
        put(R.drawable.ic_file_word, "doc", "docx", "wps");
        put(R.drawable.ic_file_excel, "xls", "xlsx", "csv", "et");
        put(R.drawable.ic_file_ppt, "ppt", "pptx", "dps");
        put(R.drawable.ic_file_pdf, "pdf");
        put(R.drawable.ic_file_txt, "txt", "log", "md", "xml", "json");
        put(R.drawable.ic_file_image, "jpg", "jpeg", "png", "gif", "bmp", "webp", "heic");
        put(R.drawable.ic_file_audio, "mp3", "wav", "amr", "aac", "m4a", "ogg", "flac");
        put(R.drawable.ic_file_video, "mp4", "3gp", "avi", "mov", "mkv", "wmv", "flv", "rmvb");
        put(R.drawable.ic_file_zip, "zip", "rar", "7z", "tar", "gz");
    }

    private FileIcons() {
    }

    private static void put(int icon, String... extensions) {
        for (String extension : extensions) {
            SMALL_ICONS.put(extension, icon);
        }
    }

    /**
     * Icon for the file name's extension (any case); a generic file icon when it has none or an
     * unknown one.
     */
    public static int smallIcon(String fileName) {
        Integer icon = SMALL_ICONS.get(PDFUtil.getFileType(fileName));
        return icon != null ? icon : R.drawable.ic_file_unknown;
    }
}
