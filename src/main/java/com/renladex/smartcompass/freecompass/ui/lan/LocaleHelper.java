/*
 * Builds the language menu, maps a chosen name to a language tag, and keeps the chosen menu
 * position in default shared preferences. It applies a tag by changing the JVM default locale and
 * updating a context's resource configuration.
 */
package com.renladex.smartcompass.freecompass.ui.lan;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.renladex.smartcompass.freecompass.BaseApplication;
import com.renladex.smartcompass.freecompass.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * The languages offered (first the device's own, then names in their own language, with codes),
 * the stored choice as a position in that list, and applying a language to a context's resources.
 */
public class LocaleHelper {
    private static final String KEY_LANGUAGE_POSITION = "KEY_LANGUAGE_POSITION";
    /**
     * NAMES and CODES are parallel arrays: the name at index i has the tag at that same index, so
     * a new language needs an entry at the same place in both.
     */
    private static final String[] NAMES = {"English", "Tiếng Việt", "Español", "Français", "Deutsch",
            "Português", "Русский", "日本語", "한국어", "中文"};
    private static final String[] CODES = {"en", "vi", "es", "fr", "de", "pt", "ru", "ja", "ko", "zh"};

    /** Position 0 is the device's language, named by lbl_default. */
    public static ArrayList<String> getListCountries() {
        ArrayList<String> names = new ArrayList<>();
        // The default label is read from the application context, so it is in whatever language
        // was last applied to that context.
        names.add(getDefaultName());
        names.addAll(Arrays.asList(NAMES));
        return names;
    }

    /** A language tag; the device's language for the default entry or an unknown name. */
    @SuppressWarnings("deprecation")
    public static String getLanguageCodeByDisplayName(String displayName) {
        // Matching is exact, e.g. "Français" is index 3 and gives "fr"; the default label is not
        // in NAMES and gets -1.
        int index = Arrays.asList(NAMES).indexOf(displayName);
        // The system Resources carry the device configuration rather than the app's updated one,
        // so this stays the device language after updateResources.
        return index >= 0 ? CODES[index] : Resources.getSystem().getConfiguration().locale.toLanguageTag();
    }

    public static int getSelectedLanguagePosition(Context context) {
        // Returns 0, the device-language entry, until a position has been saved.
        return getPreferences(context).getInt(KEY_LANGUAGE_POSITION, 0);
    }

    public static void setSelectedLanguagePosition(int position, Context context) {
        // apply writes to disk in the background, but the new value is visible to the next read at
        // once.
        getPreferences(context).edit().putInt(KEY_LANGUAGE_POSITION, position).apply();
    }

    public static void setNewLocale(Context context, String language) {
        updateResources(context, language);
    }

    public static void applyLanguageForApplicationContext(String language) {
        updateResources(BaseApplication.getAppContext(), language);
    }

    private static String getDefaultName() {
        return BaseApplication.getAppContext().getString(R.string.lbl_default);
    }

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @SuppressWarnings("deprecation")
    private static void updateResources(Context context, String language) {
        Locale locale = Locale.forLanguageTag(language);
        // Also changes the process-wide default Locale, which every Locale.getDefault() caller
        // then sees.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // Works on a copy of the current configuration, so only the locale differs from what the
        // resources already use.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
