/*
 * Declares the main screen's view contract, adding nothing to BaseMvpView.
 */
package com.renladex.smartcompass.freecompass.ui.main;

import com.renladex.smartcompass.freecompass.ui.base.BaseMvpView;

public interface MainMvp extends BaseMvpView {

}
