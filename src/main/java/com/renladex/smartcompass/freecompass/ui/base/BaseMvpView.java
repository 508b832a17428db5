/*
 * Adds a context, alert and loading displays, and permission handling: requestPermission starts a
 * request, and permissionGranted or permissionDenied reports the outcome.
 */
package com.renladex.smartcompass.freecompass.ui.base;

import android.content.Context;

public interface BaseMvpView extends MvpView {

    Context getContext();
    void showAlertDialog(String content);
    void hideAlertDialog();
    void  showLoading();
    void  showLoading(String msg);
    void  hideLoading();
    void  permissionGranted(String permissionRequest);
    void  permissionDenied();
    void requestPermission(String permissionRequest);
}
