/*
 * Exercises the history list that MainActivity opens from its bookmark button, with location notes
 * written through DataHelper and read back both from the list rows and straight from the database
 * file. openHistory builds the activity, seeds the notes and opens the fragment. Row lookups force
 * a measure and layout first, so view holders exist. The tests cover the empty state, newest-first
 * ordering with relative ages, swipe actions, the delete, clear-all and edit dialogs, and a tap
 * that opens the note on the map through a sticky EventBus event. tearDown clears that sticky
 * event, because the default EventBus outlives each test.
 */
package com.renladex.smartcompass.freecompass.ui.historylocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.renladex.smartcompass.freecompass.R;
import com.renladex.smartcompass.freecompass.data.local.greendao.DataHelper;
import com.renladex.smartcompass.freecompass.data.local.model.LocationNote;
import com.renladex.smartcompass.freecompass.ui.main.MainActivity;
import com.renladex.smartcompass.freecompass.ui.map.MapFragment;
import com.renladex.smartcompass.freecompass.ui.settings.SettingActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 11: the history list of MainActivity.showHistory, with notes saved through DataHelper. */
@RunWith(RobolectricTestRunner.class)
public class HistoryMarkerFragmentTest {
    private static final long MINUTE = 60_000L;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private DataHelper data;
    /**
     * Holds the seeded notes in insertion order, so notes[i] has address "Street i".
     */
    private final LocationNote[] notes = new LocationNote[3];

    @After
    public void tearDown() {
        idle(); // lets ButterKnife's click debouncer enable clicks again for the next test
        if (controller != null) controller.pause().stop().destroy();
        // Sticky events stay on the default EventBus across tests, so the one posted by a tap is
        // removed here.
        EventBus.getDefault().removeStickyEvent(LocationNote.class);
    }

    /** Opens History in MainActivity; with notes, saves three: 2 h, 5 min and 1 day old. */
    private HistoryMarkerFragment openHistory(boolean withNotes) {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        data = new DataHelper(activity);
        long now = System.currentTimeMillis();
        // The ages give the newest-first order Street 1 (5 min), Street 0 (2 h), Street 2 (1 day).
        long[] ages = {120 * MINUTE, 5 * MINUTE, 1440 * MINUTE};
        for (int i = 0; withNotes && i < 3; i++) {
            notes[i] = new LocationNote(null, 21 + i, 105 + i, "Street " + i, now - ages[i]);
            data.insertLocationNote(notes[i]);
        }
        // The bookmark button opens History, and idling lets the fragment transaction and the list
        // load finish.
        activity.findViewById(R.id.btn_bookmark_main).performClick();
        idle();
        return (HistoryMarkerFragment) activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT_HISTORY");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.rv_history_marker);
    }

    /**
     * Measures and lays the list out at 1080 × 1920, so view holders exist for the visible
     * positions. A position that was not laid out would give a null holder.
     */
    private View row(int position) {
        RecyclerView rv = list();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Asserts that the latest dialog is showing, clicks the given button, and idles so the result
     * reaches the list and the database.
     */
    private static void clickDialog(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(which).performClick();
        idle();
    }

    /** The addresses stored in the database, newest first, read through a connection of its own. */
    private List<String> storedAddresses() {
        // A separate connection to compass.db shows what was actually written, independent of the
        // fragment's own copy of the data.
        SQLiteDatabase db = activity.openOrCreateDatabase("compass.db", 0, null);
        List<String> out = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT ADDRESS FROM LOCATION_NOTE ORDER BY CREATED_TIME_MILLIS DESC", null)) {
            while (c.moveToNext()) out.add(c.getString(0));
        } finally {
            db.close();
        }
        return out;
    }

    private List<String> shownAddresses() {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list().getAdapter().getItemCount(); i++) out.add(text(row(i), R.id.tv_address_location));
        return out;
    }

    @Test
    public void emptyPanelThenNotesNewestFirstWithAgeAndAdInFirstRowOnly() {
        openHistory(false);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_location).getVisibility());
        assertEquals(View.GONE, list().getVisibility());

        // Notes saved while History is open reload it (EVENT_INSERT).
        long now = System.currentTimeMillis();
        data.insertLocationNote(new LocationNote(null, 1, 2, "Old", now - 1440 * MINUTE));
        data.insertLocationNote(new LocationNote(null, 1, 2, "New", now - 5 * MINUTE));
        // The notes are inserted out of age order, so the list order has to come from the
        // timestamps.
        data.insertLocationNote(new LocationNote(null, 1, 2, "Mid", now - 120 * MINUTE));
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_no_location).getVisibility());
        assertEquals(View.VISIBLE, list().getVisibility());
        assertEquals(Arrays.asList("New", "Mid", "Old"), shownAddresses());
        // 5 minutes reads "5 minutes ago" and 120 minutes reads "2 hours ago".
        assertEquals("5 minutes ago", text(row(0), R.id.tv_recent_time_location));
        assertEquals("2 hours ago", text(row(1), R.id.tv_recent_time_location));
        // The ad frame shows in the first row alone.
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.fr_native_item).getVisibility());
        assertEquals(View.GONE, row(1).findViewById(R.id.fr_native_item).getVisibility());
        assertEquals(View.GONE, row(2).findViewById(R.id.fr_native_item).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on a device
    public void deleteAsksAndOnlyConfirmRemovesRowAndNote() {
        openHistory(true);
        // Street 1 is first as the newest, and Street 2 is last as the oldest.
        assertEquals(Arrays.asList("Street 1", "Street 0", "Street 2"), shownAddresses());

        // A closed row shows its surface alone; a swipe to the left reveals Edit and Delete beside it.
        SwipeLayout swipe = row(1).findViewById(R.id.swipe_item_history);
        View surface = swipe.findViewById(R.id.ll_details_item);
        View actions = swipe.getChildAt(0);
        assertEquals(surface.getHeight(), swipe.getHeight());
        long t = SystemClock.uptimeMillis();
        // The finger moves left from x = 1000 to 700 in 100-pixel steps, 10 ms apart: a down,
        // three moves, and an up at the last point.
        float[] xs = {1000, 900, 800, 700, 700};
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < xs.length - 1 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, xs[i], 30, 0));
        }
        // After the swipe, the surface's translated right edge meets the action panel's left edge,
        // so Edit and Delete sit fully beside it.
        assertEquals(actions.getLeft(), surface.getRight() + (int) surface.getTranslationX());
        assertEquals(surface.getHeight(), row(1).findViewById(R.id.iv_edit_item_location).getHeight());
        assertEquals(surface.getHeight(), row(1).findViewById(R.id.iv_delete_item_location).getHeight());

        // Row 1 is Street 0. The negative button must leave both the list and the database
        // untouched.
        row(1).findViewById(R.id.iv_delete_item_location).performClick();
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("Street 1", "Street 0", "Street 2"), shownAddresses());
        assertEquals(3, storedAddresses().size());

        row(1).findViewById(R.id.iv_delete_item_location).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("Street 1", "Street 2"), shownAddresses());
        assertEquals(Arrays.asList("Street 1", "Street 2"), storedAddresses());
    }

    @Test
    public void clearAllByButtonAndMenuAsksAndConfirmEmptiesIt() {
        openHistory(true);
        activity.findViewById(R.id.btn_clear_location).performClick();
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, list().getAdapter().getItemCount());
        assertEquals(3, storedAddresses().size());

        // clickMenuItem returns true only if the menu handled the item. The menu route asks the
        // same question as the button.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_clear_item));
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(storedAddresses().isEmpty());
        assertEquals(0, list().getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_location).getVisibility());
        assertEquals(View.GONE, list().getVisibility());
    }

    /**
     * Row 1 opens the edit dialog filled with Street 0, found by the tag TAG_SORT.
     */
    @Test
    public void editFillsDialogDisablesUpdateWhileBlankSavesOnUpdateNotOnCancel() {
        openHistory(true);
        row(1).findViewById(R.id.iv_edit_item_location).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TAG_SORT");
        EditText field = dialog.getView().findViewById(R.id.et_address_dialog);
        TextView update = dialog.getView().findViewById(R.id.tv_update_address_dialog);
        assertEquals("Street 0", field.getText().toString());

        // Whitespace alone counts as blank: Update is disabled and gets the grey background.
        field.setText("   ");
        assertFalse(update.isEnabled());
        assertEquals(R.drawable.bg_btn_grey, shadowOf(update.getBackground()).getCreatedFromResId());
        field.setText("Lake Road");
        assertTrue(update.isEnabled());
        update.performClick();
        idle();
        assertFalse(dialog.isAdded());
        // The edited note keeps its place in both the list and the database, so only the address
        // changed.
        assertEquals(Arrays.asList("Street 1", "Lake Road", "Street 2"), shownAddresses());
        assertEquals(Arrays.asList("Street 1", "Lake Road", "Street 2"), storedAddresses());

        row(2).findViewById(R.id.iv_edit_item_location).performClick();
        idle();
        dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TAG_SORT");
        ((EditText) dialog.getView().findViewById(R.id.et_address_dialog)).setText("Other");
        // Cancel closes the dialog and discards the typed "Other".
        dialog.getView().findViewById(R.id.tv_cancel_dialog).performClick();
        idle();
        assertFalse(dialog.isAdded());
        assertEquals(Arrays.asList("Street 1", "Lake Road", "Street 2"), shownAddresses());
        assertEquals(Arrays.asList("Street 1", "Lake Road", "Street 2"), storedAddresses());
    }

    @Test
    public void settingsIconOpensSettingsAndTapOpensNoteOnMap() {
        openHistory(true);
        activity.findViewById(R.id.iv_settings).performClick();
        // The settings icon starts SettingActivity, and idling afterwards lets the activity settle
        // before the row checks.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), started.getComponent().getClassName());
        idle();

        // A long press on a row is no tap: History stays.
        View details = row(2).findViewById(R.id.ll_details_item);
        long t = SystemClock.uptimeMillis();
        details.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 30, 30, 0));
        // Holding 200 ms past the long-press timeout makes the release a long press, not a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        details.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 30, 30, 0));
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT_HISTORY") instanceof HistoryMarkerFragment);
        // No note was sent, so no sticky LocationNote exists.
        assertNull(EventBus.getDefault().getStickyEvent(LocationNote.class));

        // A plain tap on row 2 (Street 2) replaces History with the map and posts the note as a
        // sticky event for it.
        row(2).findViewById(R.id.ll_details_item).performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG_MAP") instanceof MapFragment);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT_HISTORY"));
        LocationNote sent = EventBus.getDefault().getStickyEvent(LocationNote.class);
        assertEquals(notes[2].id, sent.id);
        assertEquals("Street 2", sent.address);
    }
}
