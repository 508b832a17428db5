/*
 * Loads, deletes and updates location notes through DataHelper on behalf of the history view.
 * Attaching the view registers the presenter with the default EventBus, and detaching unregisters
 * it. While it is registered, insert or delete events cause a reload that is pushed to the view.
 */
package com.renladex.smartcompass.freecompass.ui.historylocation;

import android.content.Context;

import com.renladex.smartcompass.freecompass.data.eventbus.Event;
import com.renladex.smartcompass.freecompass.data.eventbus.MessageEvent;
import com.renladex.smartcompass.freecompass.data.local.greendao.DataHelper;
import com.renladex.smartcompass.freecompass.data.local.model.LocationNote;
import com.renladex.smartcompass.freecompass.ui.base.BasePresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A presenter for get all data .
 *
 **/

public class HistoryPresenter extends BasePresenter<HistoryMvp> {

    private Context mContext;
    private DataHelper mDataHelper;

    public HistoryPresenter(Context context) {
        this.mContext = context;
        mDataHelper = new DataHelper(mContext);
    }

    /**
     * clear list location note
     */
    public void clearAllLocationNote() {
        mDataHelper.deleteAllLocationNote();
    }

    /**
     * delete item location note
     */
    public void deleteAtItemLocation(LocationNote locationNote) {
        // Deletion is by the note's id key, and no view update happens here.
        mDataHelper.deleteLocationNoteByKey(locationNote.id);
    }

    @Override
    public void detachView() {
        super.detachView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * fetch data from database
     */
    public void fetchData() {
        List<LocationNote> locationNotes = mDataHelper.getListLocationNoteFromDataBase();
        // Called after attachView; the full list from the database is handed to the view in one
        // call, replacing what it shows.
        getMvpView().setDataForViews(locationNotes);
    }


    /**
     * Runs on the main thread, so fetchData can touch views; any other event value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.event == Event.EVENT_INSERT) {
            fetchData();
        }
        if (event.event == Event.EVENT_DELETE) {
            fetchData();
        }
    }

    /**
     * update location note
     */
    public void updateLocationNote(LocationNote locationNote) {
        mDataHelper.updateLocationNote(locationNote);
    }

    @Override
    public void attachView(HistoryMvp mvpView) {
        super.attachView(mvpView);
        // Registered after the view is set, so an event delivered afterwards reloads into this
        // view.
        EventBus.getDefault().register(this);
    }
}
