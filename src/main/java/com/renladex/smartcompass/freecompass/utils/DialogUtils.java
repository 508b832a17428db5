/*
 * Shows the app's alert dialogs with the platform AlertDialog.Builder: the exit prompt with an ad
 * view, the unsupported-sensor notice, and the delete and no-network prompts. Each confirming
 * button runs the caller's listener, except the exit prompt's, which finishes the activity. Each
 * Cancel button has a null listener, so it only dismisses.
 */
package com.renladex.smartcompass.freecompass.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.renladex.smartcompass.freecompass.R;
import com.renladex.smartcompass.freecompass.utils.ads.Advertisement;

public class DialogUtils {

    // Shows the exit banner loaded at start; OK finishes the activity.
    public static void showDialogExitApp(final Activity activity) {
        // The banner is placed in a fresh container before the dialog is built, and that container
        // becomes the dialog's custom view.
        FrameLayout adContainer = new FrameLayout(activity);
        Advertisement.showBannerAdExit(activity, adContainer);
        new AlertDialog.Builder(activity)
                .setMessage(R.string.msg_exit_app)
                .setView(adContainer)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    // For a device without the compass sensor; it cannot be cancelled, only confirmed.
    public static void showDialogConfirmFinshApps(Context context, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.msg_sensor_not_supported)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, listener)
                .show();
    }

    /**
     * One message covers deleting all saved locations and another a single one; the same listener
     * confirms either.
     */
    public static void showDeleteLocationDialog(Context context, boolean isDeleteAll, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(isDeleteAll ? R.string.msg_delete_all_location : R.string.msg_delete_location)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * The positive button is labelled Settings; what it opens is up to the listener.
     */
    public static void showSettingNetWorkDialog(Context context, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.msg_network_not_found)
                .setPositiveButton(R.string.lbl_settings, listener)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
