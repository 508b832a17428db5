package com.renladex.smartcompass.freecompass.ui.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.utility.DebugLog;

/**
 * A view that acts as a screen of its own inside a FragmentActivity; subclasses build their
 * content in onCreate and init.
 */
public abstract class BaseSubView extends FrameLayout implements SubMvpView {
    private MvpView mParentMvpView;
    private ProgressDialog mProgressDialog;
    private AlertDialog mAlertDialog;

    public BaseSubView(Context context) {
        super(context);
    }

    public abstract void init();

    /** Adds the fragment over the host activity's container. */
    public void addFragment(boolean addToBackStack, int containerId, Fragment fragment) {
        BaseActivity.showFragment(((FragmentActivity) getContext()).getSupportFragmentManager(),
                false, addToBackStack, containerId, fragment, null);
    }

    @Override
    public void attachParentMvpView(MvpView mvpView) {
        mParentMvpView = mvpView;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        BaseActivity.dismiss(mProgressDialog);
        BaseActivity.dismiss(mAlertDialog);
        mParentMvpView = null;
    }

    /** Leaving the window (dropped from its screen, or the screen's views going) ends this view. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onDestroy();
    }

    /** Takes this view off the screen. */
    @Override
    public void finish() {
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    }

    @Override
    public void showAlertDialog(String content) {
        mAlertDialog = BaseActivity.showAlert(getContext(), mAlertDialog, content);
    }

    @Override
    public void hideAlertDialog() {
        BaseActivity.dismiss(mAlertDialog);
    }

    @Override
    public void showLoading() {
        showLoading(null);
    }

    @Override
    public void showLoading(String msg) {
        mProgressDialog = BaseActivity.showProgress(getContext(), mProgressDialog, msg);
    }

    @Override
    public void hideLoading() {
        BaseActivity.dismiss(mProgressDialog);
    }

    @Override
    public void permissionGranted(String permissionRequest) {
        DebugLog.logd("permissionGranted :: " + permissionRequest);
    }

    @Override
    public void permissionDenied() {
        DebugLog.logd("permissionDenied");
    }

    /** A view gets no permission result: an ungranted permission is asked for the host activity. */
    @Override
    public void requestPermission(String permissionRequest) {
        if (BaseActivity.isGranted(getContext(), permissionRequest)) {
            permissionGranted(permissionRequest);
        } else {
            ActivityCompat.requestPermissions((Activity) getContext(), new String[]{permissionRequest},
                    BaseActivity.REQUEST_PERMISSION);
        }
    }
}
