package com.renladex.smartcompass.freecompass.ui.controllers.flash.manager.timer;

public interface CountTimerListener {
    /** timerType is the type the CountTimer was made with. */
    void onCountEnd(String timerType);
}
