/*
 * View contract the intro presenter drives: show the slides, or leave the intro.
 */
package com.renladex.smartcompass.freecompass.ui.intro;

import com.renladex.smartcompass.freecompass.ui.base.MvpView;

public interface IntroMvp extends MvpView {
    void setPagesForView();

    void hideIntroActivity();
}
