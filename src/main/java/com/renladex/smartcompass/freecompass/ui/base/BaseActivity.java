/*
 * Base for screens. onCreate sets the layout, binds Butter Knife views, and only then calls
 * onViewCreated and setActionForViews, so both hooks can use bound fields. It implements
 * BaseMvpView with one progress dialog and one alert dialog per activity, which are reused or
 * replaced on each show and dismissed in onDestroy. Fragments, dialog fragments and sub-views call
 * its package statics, so they all share request code 101.
 */
package com.renladex.smartcompass.freecompass.ui.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.utility.DebugLog;

/**
 * Sets the layout, binds the views, then calls onViewCreated and setActionForViews. The static
 * helpers are shared with the other base views of this package.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseMvpView {
    /**
     * A single request code for every permission request in this package; results carrying any
     * other code are ignored by these views.
     */
    static final int REQUEST_PERMISSION = 101;

    private Unbinder mUnbinder;
    /**
     * Kept so that repeated showLoading calls reuse one ProgressDialog instead of stacking new
     * ones.
     */
    private ProgressDialog mProgressDialog;
    private AlertDialog mAlertDialog;

    public abstract int getLayoutId();

    public abstract void onViewCreated();

    public abstract void setActionForViews();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        onViewCreated();
        setActionForViews();
    }

    @Override
    protected void onDestroy() {
        // Dialogs are dismissed before the window goes, which avoids a leaked-window error;
        // unbinding comes last so no bound view is touched afterwards.
        dismiss(mProgressDialog);
        dismiss(mAlertDialog);
        mUnbinder.unbind();
        super.onDestroy();
    }

    /** Replaces the container's fragment. */
    public void pushFragment(boolean addToBackStack, int containerId, Fragment fragment, String tag) {
        // The tag names the fragment and, when addToBackStack is set, also the back stack entry.
        showFragment(getSupportFragmentManager(), true, addToBackStack, containerId, fragment, tag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of requests started with this activity (e.g. a location resolution a fragment
        // started with mActivity) go on to the fragments; fragments' own requests carry an index
        // in the upper bits and are delivered by FragmentActivity.
        if ((requestCode & 0xffff0000) == 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                // The support fragment list can hold null slots, hence the check.
                if (fragment != null) fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showAlertDialog(String content) {
        // showAlert closes the previous alert and returns a new one, so only the newest alert is
        // tracked.
        mAlertDialog = showAlert(this, mAlertDialog, content);
    }

    @Override
    public void hideAlertDialog() {
        dismiss(mAlertDialog);
    }

    @Override
    public void showLoading() {
        // With a null message, the progress dialog shows without text.
        showLoading(null);
    }

    @Override
    public void showLoading(String msg) {
        // The same ProgressDialog is reused, so a second call replaces the message instead of
        // opening another dialog.
        mProgressDialog = showProgress(this, mProgressDialog, msg);
    }

    @Override
    public void hideLoading() {
        dismiss(mProgressDialog);
    }

    @Override
    public void permissionGranted(String permissionRequest) {
        DebugLog.logd("permissionGranted :: " + permissionRequest);
    }

    @Override
    public void permissionDenied() {
        DebugLog.logd("permissionDenied");
    }

    @Override
    public void requestPermission(String permissionRequest) {
        if (isGranted(this, permissionRequest)) {
            permissionGranted(permissionRequest);
        } else {
            // The answer comes back through onRequestPermissionsResult with REQUEST_PERMISSION.
            ActivityCompat.requestPermissions(this, new String[]{permissionRequest}, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) onPermissionResult(this, permissions, grantResults);
    }

    static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    static void onPermissionResult(BaseMvpView view, String[] permissions, int[] grantResults) {
        // Only the first entry is read, matching the one-permission arrays that requestPermission
        // builds. An empty result, as when the request is interrupted, counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            view.permissionGranted(permissions[0]);
        } else {
            view.permissionDenied();
        }
    }

    /** replace: replace the container's fragment, else add over it. */
    static void showFragment(FragmentManager manager, boolean replace, boolean addToBackStack,
                             int containerId, Fragment fragment, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        if (replace) {
            transaction.replace(containerId, fragment, tag);
        } else {
            transaction.add(containerId, fragment, tag);
        }
        // The tag doubles as the back stack entry name; a null tag gives an unnamed entry.
        if (addToBackStack) transaction.addToBackStack(tag);
        // commit schedules the change on the main thread for later; calling it after the host's
        // state is saved throws IllegalStateException.
        transaction.commit();
    }

    static ProgressDialog showProgress(Context context, ProgressDialog dialog, String msg) {
        // A dialog passed in is reused, and its message is overwritten each time, even with null.
        if (dialog == null) dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.show();
        return dialog;
    }

    static AlertDialog showAlert(Context context, AlertDialog dialog, String content) {
        // The previous alert is closed first, so each view shows at most one of its alerts.
        dismiss(dialog);
        // A positive button with a null listener just closes the dialog.
        return new AlertDialog.Builder(context).setMessage(content)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    static void dismiss(Dialog dialog) {
        // Safe to call with null or on a dialog that is already hidden, so teardown code can call
        // it without checks.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
