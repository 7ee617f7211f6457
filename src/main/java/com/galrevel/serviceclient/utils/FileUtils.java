package com.galrevel.serviceclient.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.galrevel.serviceclient.App;

import java.io.File;

/**
 * Intents that open a local file in another app, and the path of the file behind a content or
 * file Uri, as the provider reports it.
 */
public class FileUtils {

    private static final String AUTHORITY = "com.galrevel.serviceclient.fileProvider";

    private FileUtils() {
    }

    /**
     * VIEW intent for the file at path, typed by its extension (any type when unknown). From
     * Android N on, the file is shared through the app's FileProvider with a read grant.
     */
    public static Intent openFile(String path) {
        File file = new File(path);
        String type = mimeType(file.getName());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(App.getInstance(), AUTHORITY, file);
        } else {
            uri = Uri.fromFile(file);
        }
        return formatIntent(intent, uri, type);
    }

    /**
     * Sets the data and type and the flags needed to hand the content to another app.
     */
    public static Intent formatIntent(Intent intent, Uri uri, String type) {
        intent.setDataAndType(uri, type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /**
     * The provider's data column for a content Uri, the path of a file Uri; null when unknown.
     */
    public static String getFilePathFromContentUri(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return RealPathFromUriUtils.dataColumn(context, uri, null, null);
    }

    private static String mimeType(String name) {
        String extension = PDFUtil.getFileType(name);
        String type = extension.isEmpty() ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type != null ? type : "*/*";
    }
}
