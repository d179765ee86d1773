/*
 * Runs the runtime-permission flow on static fields. requestPermissions stores the request code
 * and callback, and the host activity must pass its result into onPermissionResult, which answers
 * at most once. The rationale dialog's handlers report through actionCallback and dismissCallback.
 * Both callbacks stay set until dismissDialogs clears them together with the dialog.
 */
package com.stone.abccleaner.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.abccleaner.purple.R;

/**
 * Runtime permissions: the request, its result, and the rationale dialog shown when they are
 * refused. One request and one rationale dialog are held at a time.
 */
public class DialogActions {
    /**
     * The set that hasPermission checks; requestPermissions asks for whatever array its caller
     * passes, which may differ from this one.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Code of the pending request; onPermissionResult ignores a result that carries any other
     * code.
     */
    private static int requestCode;
    /**
     * Set by requestPermissions and cleared before dispatch, so a repeated result for the same
     * code calls back at most once.
     */
    private static PermissionCallback permissionCallback;
    private static ActionCallback actionCallback;
    private static DismissCallback dismissCallback;
    /**
     * The most recent rationale dialog, which dismissDialogs closes if it is still showing.
     */
    private static AlertDialog dialog;

    public static boolean needsPermission() {
        // Runtime permissions exist from API 23 (M); below that the manifest's permissions are
        // granted at install.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean hasPermission(Context context) {
        // Stops at the first permission not granted, so this is true only when both are granted.
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, int code, String[] permissions, PermissionCallback callback) {
        requestCode = code;
        permissionCallback = callback;
        // The answer comes later through the activity's onRequestPermissionsResult, which has to
        // forward it to onPermissionResult.
        ActivityCompat.requestPermissions(activity, permissions, code);
    }

    public static void onPermissionResult(int code, String[] permissions, int[] grantResults) {
        if (code != requestCode || permissionCallback == null) {
            return;
        }
        // Copied to a local and cleared before calling out, so a callback that starts a new
        // request keeps its own newly stored callback.
        PermissionCallback callback = permissionCallback;
        permissionCallback = null;
        // An empty result (the request was interrupted) counts as refused.
        boolean granted = grantResults.length > 0;
        // Every entry must be granted: results {GRANTED, DENIED} give true & true, then & false,
        // so the answer is false.
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }

    /**
     * The positive button sends the user to this app's settings page, the negative button and a
     * cancel give up.
     */
    public static void showRationale(Context context) {
        // Kept in the field so that dismissDialogs can close it later.
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.permission_dialog_title)
                .setMessage(R.string.permission_dialog_content)
                .setPositiveButton(R.string.grant, ContextDialogClickListener.create(context))
                .setNegativeButton(android.R.string.cancel, DefaultDialogClickListener.getInstance())
                .setOnCancelListener(DialogCancelListener.getInstance())
                .show();
    }

    /**
     * Replaces any earlier callback; dismissDialogs resets it to null.
     */
    public static void setActionCallback(ActionCallback callback) {
        actionCallback = callback;
    }

    /**
     * Replaces any earlier callback; dismissDialogs resets it to null.
     */
    public static void setDismissCallback(DismissCallback callback) {
        dismissCallback = callback;
    }

    public static void dismissDialogs() {
        // A null or already hidden dialog is skipped, but all three fields are cleared either way.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        actionCallback = null;
        dismissCallback = null;
    }

    static void openAppSettings(Context context, DialogInterface dialogInterface, int which) {
        // Opens the system app-details screen for this package through a "package:" URI.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
        // Runs after the settings activity is started and before the dialog closes.
        if (actionCallback != null) {
            actionCallback.onAction();
        }
        dialogInterface.dismiss();
    }

    /**
     * Ignores which and takes the same path as a cancel, ending at the dismiss callback.
     */
    static void giveUp(DialogInterface dialogInterface, int which) {
        onRationaleCancelled(dialogInterface);
    }

    static void onRationaleCancelled(DialogInterface dialogInterface) {
        // With no dismiss callback registered, a cancel does nothing more here.
        if (dismissCallback != null) {
            dismissCallback.onDismiss(dialogInterface);
        }
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    public interface ActionCallback {
        void onAction();
    }

    public interface DismissCallback {
        void onDismiss(DialogInterface dialog);
    }
}
