/*
 * Checks and requests the external storage read and write and audio recording grants as one set.
 * The request is tied to one request code, which Starting_Activity matches in its result callback.
 */
package com.zenvatix.talking.imrankhan.ptik;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

/**
 * Class created to support dangerous permission's handling
 */

public class DangerousPermissions {

    /**
     * Request code passed to requestPermissions; the activity's onRequestPermissionsResult must
     * switch on this same value to recognise the reply.
     */
    public static final int CALLBACK_RW_PERMISSION = 1;

    /**
     * Below Android M permissions are granted at install, so true comes back without any check;
     * from M on, all three must currently be held.
     */
    public static boolean isRWPermissionsGranted(Context context) {
        boolean granted = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)) {
                granted = true;
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            granted = true;
        }
        return granted;
    }

    /**
     * Returns true only if every listed permission is granted, and true when none are passed;
     * after the first denial, the && skips the remaining lookups.
     */
    private static boolean checkPermissions(Context context, String... permissionsId) {
        boolean granted = true;
        for (String p : permissionsId) {
            granted = granted && ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED;
        }
        return granted;
    }

    public static void requestRWPermission(AppCompatActivity appCompatActivity) {
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
        };
        // The user's answer arrives later, asynchronously, in the activity's
        // onRequestPermissionsResult with CALLBACK_RW_PERMISSION as its code.
        ActivityCompat.requestPermissions(appCompatActivity, permissions, CALLBACK_RW_PERMISSION);
    }
}
