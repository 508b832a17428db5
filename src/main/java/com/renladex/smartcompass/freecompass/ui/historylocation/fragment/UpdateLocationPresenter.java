/*
 * Loads one location note for the update dialog and applies an address change to it. initData
 * pushes the note to the attached view; updateLocationById changes a freshly loaded note and hands
 * it to the listener without writing it back itself.
 */
package com.renladex.smartcompass.freecompass.ui.historylocation.fragment;

import android.content.Context;

import com.renladex.smartcompass.freecompass.data.local.greendao.DataHelper;
import com.renladex.smartcompass.freecompass.data.local.model.LocationNote;
import com.renladex.smartcompass.freecompass.ui.base.BasePresenter;
import com.renladex.smartcompass.freecompass.ui.historylocation.HistoryListener;

public class UpdateLocationPresenter extends BasePresenter<UpdateMvp> {

    private DataHelper mDataHelper;

    public UpdateLocationPresenter(Context context) {
        mDataHelper = new DataHelper(context);
    }

    public void initData(long locationNoteId) {
        // Returns early, without reading the store, when no view is attached.
        if (getMvpView() == null) {
            return;
        }

        /*
         * Get location note by id
         */
        LocationNote locationNote = mDataHelper.getLocationNoteById(locationNoteId);
        // The note may be null; the dialog's setDataForViews returns early in that case.
        getMvpView().setDataForViews(locationNote);
    }

    public void updateLocationById(long locationId, String addressLocation, HistoryListener mListener) {
        LocationNote locationNote = mDataHelper.getLocationNoteById(locationId);
        locationNote.setAddress(addressLocation);

        mListener.onUpdateLocation(locationNote);
    }
}
