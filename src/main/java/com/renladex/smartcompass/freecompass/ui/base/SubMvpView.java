/*
 * A child view that exposes lifecycle callbacks, finish, and a link to its parent view.
 */
package com.renladex.smartcompass.freecompass.ui.base;

public interface SubMvpView extends BaseMvpView {
    void onCreate();
    void onResume();
    void onPause();
    void onStop();
    void onDestroy();
    void finish();
    void attachParentMvpView(MvpView mvpView);
}
