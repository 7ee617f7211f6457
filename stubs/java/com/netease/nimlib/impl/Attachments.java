// Part of the stand-in for the NetEase IM SDK (not served): builds the built-in file/image/video attachments from local files.
package com.netease.nimlib.impl;

import android.graphics.BitmapFactory;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;

import java.io.File;

public final class Attachments {
    private Attachments() {
    }

    private static <T extends FileAttachment> T fill(T a, File file, String displayName) {
        a.setPath(file.getAbsolutePath());
        a.setSize(file.length());
        String name = displayName != null ? displayName : file.getName();
        a.setDisplayName(name);
        int dot = name.lastIndexOf('.');
        a.setExtension(dot >= 0 ? name.substring(dot + 1) : "");
        return a;
    }

    public static FileAttachment file(File file, String displayName) {
        return fill(new FileAttachment(), file, displayName);
    }

    public static ImageAttachment image(File file, String displayName) {
        ImageAttachment a = fill(new ImageAttachment(), file, displayName);
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), o);
        a.setWidth(Math.max(o.outWidth, 0));
        a.setHeight(Math.max(o.outHeight, 0));
        return a;
    }

    public static VideoAttachment video(File file, long duration, int width, int height, String displayName) {
        VideoAttachment a = fill(new VideoAttachment(), file, displayName);
        a.setDuration(duration);
        a.setWidth(width);
        a.setHeight(height);
        return a;
    }
}
