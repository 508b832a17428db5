/*
 * View contract the update presenter fills with the loaded note, which may be null.
 */
package com.renladex.smartcompass.freecompass.ui.historylocation.fragment;

import com.renladex.smartcompass.freecompass.data.local.model.LocationNote;
import com.renladex.smartcompass.freecompass.ui.base.MvpView;

public interface UpdateMvp extends MvpView {

    void setDataForViews(LocationNote locationNote);

}
