/*
 * Wraps runtime permission requests so a caller gets one listener with a request code and a
 * permission list. request first checks each permission itself, and if all are granted the
 * listener hears success at once with the asked-for list and no prompt appears. Otherwise
 * AndPermission runs the system request. Its rationale step either goes on straight away or, for
 * requestRationalePermission, waits on a dialog. The granted or denied list that AndPermission
 * reports is passed on to the listener.
 */
package com.galrevel.serviceclient.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permission requests with a success / failure callback. Permissions already granted
 * report success at once; the others are asked for through AndPermission.
 */
public class PermissionUtil {

    /**
     * Storage permissions (reading and saving files).
     */
    public static final String[] SDCARD = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Request code reported for requestRationalePermission.
     */
    private static final int REQUEST_CODE_RATIONALE = 0;

    private PermissionUtil() {
    }

    /**
     * Asks for the permissions without an explanation first.
     */
    public static void requestPermission(Activity activity, int requestCode, PermissionListener listener, String... permissions) {
        // The rationale callback still fires when the system asks for one, but it resumes the
        // request without showing a dialog.
        request(activity, requestCode, listener, false, permissions);
    }

    /**
     * Asks for the permissions; when the system wants a reason shown, a dialog explains first and
     * the user may go on or cancel.
     */
    public static void requestRationalePermission(Activity activity, PermissionListener listener, String... permissions) {
        // Every rationale request reports request code 0, so a listener shared by several such
        // requests cannot tell them apart by code.
        request(activity, REQUEST_CODE_RATIONALE, listener, true, permissions);
    }

    /**
     * True only when every permission is granted; an empty array gives true, so request then
     * reports success with an empty list.
     */
    private static boolean allGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static void request(Activity activity, final int requestCode, final PermissionListener listener,
                                final boolean explain, String[] permissions) {
        // This path returns before AndPermission is touched, and the listener receives a new
        // ArrayList built from the caller's array.
        if (allGranted(activity, permissions)) {
            listener.onPermissionSucceed(requestCode, new ArrayList<>(Arrays.asList(permissions)));
            return;
        }
        AndPermission.with(activity)
                .runtime()
                .permission(permissions)
                .rationale(new Rationale<List<String>>() {
                    @Override
                    public void showRationale(Context context, List<String> data, final RequestExecutor executor) {
                        // Without explain, the rationale step is passed over by resuming the
                        // pending request right away.
                        if (!explain) {
                            executor.execute();
                            return;
                        }
                        // The dialog cannot be dismissed by back or an outside tap, so the user
                        // must pick a button: the positive one resumes the pending request through
                        // executor and the negative one cancels it.
                        new AlertDialog.Builder(context)
                                .setTitle("权限申请")
                                .setMessage("该功能需要您授予相关权限，是否继续？")
                                .setCancelable(false)
                                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        executor.execute();
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        executor.cancel();
                                    }
                                })
                                .show();
                    }
                })
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> granted) {
                        // granted is the list AndPermission passes, not the array the caller asked
                        // for.
                        listener.onPermissionSucceed(requestCode, granted);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> denied) {
                        listener.onPermissionFailed(requestCode, denied);
                    }
                })
                .start();
    }

    /**
     * Both callbacks receive the caller's request code (0 for rationale requests) and the
     * permission names concerned.
     */
    public interface PermissionListener {
        void onPermissionSucceed(int requestCode, List<String> perms);

        void onPermissionFailed(int requestCode, List<String> perms);
    }
}
