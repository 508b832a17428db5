/*
 * View contract for the history screen: besides the base view methods, it receives the full list
 * of location notes to display.
 */
package com.renladex.smartcompass.freecompass.ui.historylocation;

import com.renladex.smartcompass.freecompass.data.local.model.LocationNote;
import com.renladex.smartcompass.freecompass.ui.base.BaseMvpView;

import java.util.List;

/**
 * interface to support data for the history screen's
 */
public interface HistoryMvp extends BaseMvpView {
    void setDataForViews(List<LocationNote> locationNotes);
}
