package com.renladex.smartcompass.freecompass.ui.base;

/**
 * Views are attached and detached by their owner; presenters should not hold a view after
 * detachView.
 */
public interface Presenter<V extends MvpView> {
    /** Attach a view to this presenter @param mvpView mvpView to be attached. */
    void attachView(V mvpView);

    /** Detach the view from the presenter. */
    void detachView();
}
