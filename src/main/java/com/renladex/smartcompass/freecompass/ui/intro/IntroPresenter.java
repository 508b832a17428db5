/*
 * Decides, from the boolean DataHelper keeps, whether the intro view shows its slides or leaves at
 * once, and writes that boolean when asked. attachView is needed before initData, since both
 * branches call getMvpView().
 */
package com.renladex.smartcompass.freecompass.ui.intro;

import android.content.Context;

import com.renladex.smartcompass.freecompass.data.local.greendao.DataHelper;
import com.renladex.smartcompass.freecompass.ui.base.BasePresenter;

public class IntroPresenter extends BasePresenter<IntroMvp> {

    private DataHelper mDataHelper;
    private Context context;

    public IntroPresenter(Context context) {
        this.context = context;
        mDataHelper = new DataHelper(context);
    }

    public void initData() {
        // True sends the view away without adding any slides.
        if (mDataHelper.getFirstInstallApp()) {
            this.getMvpView().hideIntroActivity();
        } else {
            this.getMvpView().setPagesForView();
        }
    }

    public void setFirstInstallApp(boolean value) {
        mDataHelper.setBooleanFirstInstallApp(value);
    }

}
