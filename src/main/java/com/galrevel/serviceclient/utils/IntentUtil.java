package com.galrevel.serviceclient.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Camera capture for a result.
 */
public class IntentUtil {

    private IntentUtil() {
    }

    /**
     * Takes a photo. With output null the camera returns a thumbnail in the result's "data" extra;
     * otherwise the photo is written to output.
     */
    public static void startActionImage(Activity activity, Uri output, int requestCode) {
        start(activity, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), output, requestCode);
    }

    /**
     * Records a video; with output null the camera chooses where it is stored (the result's data
     * Uri).
     */
    public static void startActionVideo(Activity activity, Uri output, int requestCode) {
        start(activity, new Intent(MediaStore.ACTION_VIDEO_CAPTURE), output, requestCode);
    }

    private static void start(Activity activity, Intent intent, Uri output, int requestCode) {
        if (output != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
