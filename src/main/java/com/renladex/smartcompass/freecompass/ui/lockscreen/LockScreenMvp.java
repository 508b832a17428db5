package com.renladex.smartcompass.freecompass.ui.lockscreen;

import com.renladex.smartcompass.freecompass.ui.base.MvpView;

public interface LockScreenMvp extends MvpView{
    /**
     * Receives the degrees a rotation starts at, the degrees it ends at, and the direction text to
     * show.
     */
    void setupRenlaDex(int degreesStart, int degreesEnd, String text);
}
