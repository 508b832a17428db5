package com.renladex.smartcompass.freecompass.ui.lockscreen;

import com.renladex.smartcompass.freecompass.ui.base.MvpView;

public interface LockScreenMvp extends MvpView{
    /**
     * Receives the current heading, the degrees the dial's rotation starts at, and the direction
     * text to show.
     */
    void setupRenlaDex(int azimuth, int lastDegree, String direction);
}
