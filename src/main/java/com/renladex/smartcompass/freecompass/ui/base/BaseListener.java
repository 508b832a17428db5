/*
 * A single back-navigation callback for fragments, which returns a boolean result.
 */
package com.renladex.smartcompass.freecompass.ui.base;

@SuppressWarnings("unused")
public interface BaseListener {
    boolean onBackFragment();
}
