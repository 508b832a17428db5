/*
 * Fragment counterpart of BaseActivity. It caches the host activity in onAttach, inflates and
 * binds its layout in onCreateView, then calls the no-argument onCreateView hook and
 * setActionForViews. Dialogs and permission checks reuse BaseActivity's static helpers. Permission
 * results return to this fragment because it asks through its own requestPermissions.
 */
package com.renladex.smartcompass.freecompass.ui.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.utility.DebugLog;

/**
 * Inflates the layout, binds the views, then calls onCreateView() and setActionForViews();
 * unbinds in onDestroyView.
 */
public abstract class BaseFragment extends Fragment implements BaseMvpView {
    /**
     * Set in onAttach and used by pushFragment and by subclasses; null before the first attach.
     */
    protected FragmentActivity mActivity;
    private Unbinder mUnbinder;
    private ProgressDialog mProgressDialog;
    private AlertDialog mAlertDialog;

    public abstract int getLayoutId();

    public abstract void onCreateView();

    public abstract void setActionForViews();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored as a FragmentActivity so pushFragment can reach its support fragment manager.
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // The no-argument overload is the subclass hook; it runs after binding, so bound views are
        // ready.
        onCreateView();
        setActionForViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BaseActivity.dismiss(mProgressDialog);
        BaseActivity.dismiss(mAlertDialog);
        // Unbinding clears the bound fields, so subclasses must not touch them after
        // onDestroyView.
        mUnbinder.unbind();
    }

    /** Replaces the fragment in the activity's container. */
    public void pushFragment(boolean addToBackStack, int containerId, Fragment fragment) {
        // Uses the activity's manager rather than the child manager, so the new fragment takes
        // over the activity's container and may replace this one. With no tag, the back stack
        // entry has no name.
        BaseActivity.showFragment(mActivity.getSupportFragmentManager(), true, addToBackStack, containerId, fragment, null);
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
        // Repeated calls reuse one ProgressDialog; the fragment must be attached to supply the
        // context.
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

    @Override
    public void requestPermission(String permissionRequest) {
        if (BaseActivity.isGranted(getContext(), permissionRequest)) {
            permissionGranted(permissionRequest);
        } else {
            // The result returns to this fragment's onRequestPermissionsResult under
            // REQUEST_PERMISSION.
            requestPermissions(new String[]{permissionRequest}, BaseActivity.REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == BaseActivity.REQUEST_PERMISSION) BaseActivity.onPermissionResult(this, permissions, grantResults);
    }
}
