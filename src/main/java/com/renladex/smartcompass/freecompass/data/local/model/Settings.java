/*
 * Holds the Serializable app settings that DataHelper stores as a preference object. The no-arg
 * constructor gives the defaults (magnetic field on, lock screen off). The two-argument
 * constructor takes isMagneticField first.
 */
package com.renladex.smartcompass.freecompass.data.local.model;

import java.io.Serializable;

public class Settings implements Serializable {
    public boolean isLockScreen;
    public boolean isMagneticField;

    public Settings() {
        this.isMagneticField = true;
        this.isLockScreen = false;
    }

    public Settings(boolean isMagneticField, boolean isLockScreen) {
        this.isMagneticField = isMagneticField;
        this.isLockScreen = isLockScreen;
    }
}
