/*
 * Three permission checks share one helper that either confirms a grant or starts the system
 * request. The request codes 101, 102 and 103 let onRequestPermissionsResult tell the replies
 * apart.
 */
package com.taldeza.storeecreater.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/** Each check is true when granted; else it asks for the permission with its request code. */
public class PermissionUtils {
    private static final PermissionUtils instance = new PermissionUtils();

    public static PermissionUtils getInstance() {
        return instance;
    }

    public boolean checkStoragePermission(Activity activity) {
        return check(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, 101);
    }

    public boolean checkCameraPermission(Activity activity) {
        return check(activity, Manifest.permission.CAMERA, 102);
    }

    public boolean checkReadStoragePermission(Activity activity) {
        return check(activity, Manifest.permission.READ_EXTERNAL_STORAGE, 103);
    }

    private static boolean check(Activity activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The request is asynchronous. false means only that no grant exists yet, so the caller
        // must act again from onRequestPermissionsResult once the answer arrives.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }
}
