/*
 * Resolves Uris handed to the app into file paths in two ways. getFilePathFromURI copies the
 * stream behind a content Uri into a "share" folder in the app's cache, named by the provider's
 * display name, and returns the copy's path. getRealPathFromUri asks where the content already
 * lives instead: it decodes document ids of the external storage, downloads and media providers,
 * and otherwise queries the data column through dataColumn, which FileUtils also uses. Both return
 * a file Uri's own path directly and give null when nothing is found.
 */
package com.galrevel.serviceclient.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a Uri shared to the app into a readable file path.
 */
public class RealPathFromUriUtils {

    private RealPathFromUriUtils() {
    }

    /**
     * Copies the content behind the Uri into the app's cache (under its display name) and returns
     * the copy's path; a file Uri gives its own path. Null when it cannot be read.
     */
    public static String getFilePathFromURI(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String name = displayName(context, uri);
        if (name == null || name.isEmpty()) {
            // The fallback name uses the current time in milliseconds so unnamed shares get
            // distinct files; a named share overwrites an earlier copy with the same name.
            name = "share_" + System.currentTimeMillis();
        }
        // The external cache is preferred, and the internal cache is used when getExternalCacheDir
        // returns null because external storage is unavailable.
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, "share");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // getName keeps only the last segment of the display name, e.g. "a/../b.pdf" becomes
        // "b.pdf", so the copy always lands directly in the share folder.
        File target = new File(dir, new File(name).getName());
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // A provider that yields no stream is treated as unreadable.
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // FileOutputStream does not buffer, so the bytes are already in the file when the path
            // is returned; finally then closes both streams.
            return target.getAbsolutePath();
        } catch (Exception e) {
            // Any failure, such as a missing document or a denied read, prints its trace and
            // yields null.
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * Path the media store or a documents provider reports for the Uri; null when unknown.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            // External storage ids look like "primary:Download/a.pdf"; only the primary volume is
            // mapped, giving the external storage directory plus "/Download/a.pdf", and other
            // volumes give null.
            if ("com.android.externalstorage.documents".equals(authority)) {
                String[] split = docId.split(":");
                if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                return null;
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return dataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return docId.startsWith("raw:") ? docId.substring(4) : null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // Media ids look like "image:17": the prefix picks the media table and the number
                // is matched on _id. Unknown prefixes use the general files table, and an id
                // without ":" gives null.
                String[] split = docId.split(":");
                Uri contentUri;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = MediaStore.Files.getContentUri("external");
                }
                return split.length > 1 ? dataColumn(context, contentUri, "_id=?", new String[]{split[1]}) : null;
            }
            return null;
        }
        // Any other content Uri is queried directly for its data column.
        return dataColumn(context, uri, null, null);
    }

    /**
     * Package-private so FileUtils can reuse it. It reads the DATA column of the first row
     * matching the selection and gives null when the query throws, returns no row, or lacks the
     * column.
     */
    static String dataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Falls back to the Uri's last path segment when the provider returns no row or the query
     * throws; a row without the column yields null, which the caller replaces with a timestamp
     * name.
     */
    private static String displayName(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return uri.getLastPathSegment();
    }

    /**
     * Close errors are swallowed so a failure closing one stream never stops the other from being
     * closed.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
