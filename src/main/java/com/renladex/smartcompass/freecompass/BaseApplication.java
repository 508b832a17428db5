/*
 * Keeps the Application instance in a static field so code without a Context, such as the Volley
 * queue and the torch controller, can reach it. It then builds the database session and reapplies
 * the saved language. getAppContext returns null until this onCreate has set mInstance.
 */
package com.renladex.smartcompass.freecompass;

import android.app.Application;
import android.content.Context;

import com.renladex.smartcompass.freecompass.data.local.ApplicationModules;
import com.renladex.smartcompass.freecompass.ui.lan.LocaleHelper;

import java.util.List;

public class BaseApplication extends Application {
    private static BaseApplication mInstance;

    public static Context getAppContext() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        ApplicationModules.getInstances().init(this);
        applyStoredLanguage();
    }

    // The stored position indexes LocaleHelper's display names, as in ChangeLanguageDialogFragment.
    private void applyStoredLanguage() {
        int position = LocaleHelper.getSelectedLanguagePosition(this);
        List<String> languages = LocaleHelper.getListCountries();
        // An out-of-range stored index is skipped, so a stale position cannot throw.
        if (position >= 0 && position < languages.size()) {
            LocaleHelper.applyLanguageForApplicationContext(
                    LocaleHelper.getLanguageCodeByDisplayName(languages.get(position)));
        }
    }
}
