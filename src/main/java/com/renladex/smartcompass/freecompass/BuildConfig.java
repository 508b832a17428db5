package com.renladex.smartcompass.freecompass;

// Written by hand: the build has no Gradle step that would generate it.
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.renladex.smartcompass.freecompass";
    // True swaps every AdMob unit id for the test ids in strings.xml.
    public static final boolean TEST_AD = false;
}
