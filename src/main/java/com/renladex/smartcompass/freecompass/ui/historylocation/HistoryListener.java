/*
 * Callbacks that list rows and the edit dialog use to tell the history screen about taps, long
 * presses, saved edits, and requests to delete or edit a note.
 */
package com.renladex.smartcompass.freecompass.ui.historylocation;

import com.renladex.smartcompass.freecompass.data.local.model.LocationNote;

/**
 * An interface for history fragment
 **/

public interface HistoryListener {
    void onItemHistoryClick(LocationNote locationNote);

    void onItemHistoryLongClick(LocationNote locationNote);

    void onUpdateLocation(LocationNote locationNote);

    void showDialogDeleteLocation(LocationNote locationNote, int position);

    void showDialogUpdateLocation(LocationNote locationNote, int position);

}
