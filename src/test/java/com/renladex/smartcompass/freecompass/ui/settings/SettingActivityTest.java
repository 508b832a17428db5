/*
 * Robolectric tests that drive SettingActivity through its rows, switches, dialogs and fragments,
 * then check the views, the Settings read back through DataHelper, and the intents, services and
 * looper tasks each tap produces. Every test builds the screen through open(), which can seed
 * stored settings first. click() performs a click and then drains the main looper, so posted work
 * has finished before any assertion runs. tearDown drains the looper once more, tears down
 * whichever activity controllers were built, and restores the default Locale captured with the
 * test instance, because the language tests change it.
 */
package com.renladex.smartcompass.freecompass.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renladex.smartcompass.freecompass.R;
import com.renladex.smartcompass.freecompass.data.local.greendao.DataHelper;
import com.renladex.smartcompass.freecompass.data.local.model.Settings;
import com.renladex.smartcompass.freecompass.services.LockScreenService;
import com.renladex.smartcompass.freecompass.ui.lan.ChangeLanguageDialogFragment;
import com.renladex.smartcompass.freecompass.ui.lan.LocaleHelper;
import com.renladex.smartcompass.freecompass.ui.main.MainActivity;
import com.renladex.smartcompass.freecompass.ui.settings.fragment.SensorFragment;

import java.time.Duration;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

/** Job 12: SettingActivity as the settings buttons open it. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Set only by open(); stays null in a test that never opens the screen, which is why tearDown
     * checks it.
     */
    private ActivityController<SettingActivity> controller;
    /**
     * Built only by the first test, to watch a MainActivity view follow the magnetic field setting
     * while the settings screen changes it.
     */
    private ActivityController<MainActivity> compass;
    private SettingActivity activity;
    /**
     * JUnit makes a new instance for each test method, so this holds the default locale as it was
     * before the current test ran.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void tearDown() {
        idle(); // lets ButterKnife's click debouncer enable clicks again for the next test
        // Pause, stop, then destroy, so the activity passes through the lifecycle in order rather
        // than being dropped while resumed.
        if (controller != null) controller.pause().stop().destroy();
        if (compass != null) compass.pause().stop().destroy();
        Locale.setDefault(locale);
    }

    /**
     * Saving before the activity is built means setup() already finds these values; null leaves
     * whatever storage holds, so a fresh run gets the defaults.
     */
    private void open(Settings stored) {
        Context app = RuntimeEnvironment.getApplication();
        if (stored != null) new DataHelper(app).saveAppSettings(stored);
        // setup() takes the activity through create, start and resume, launched with the intent
        // SettingActivity itself builds.
        controller = Robolectric.buildActivity(SettingActivity.class, SettingActivity.getIntent(app)).setup();
        activity = controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * The return type alone picks the SwitchCompat cast of findViewById, so a wrong id fails here
     * with a ClassCastException.
     */
    private SwitchCompat sw(int id) {
        return activity.findViewById(id);
    }

    /**
     * Reads storage again on every call, so assertions test what was persisted and not just what
     * the switch shows.
     */
    private Settings stored() {
        return new DataHelper(activity).getAppSettings();
    }

    /**
     * A RecyclerView creates view holders only once it is measured and laid out; without this,
     * findViewHolderForAdapterPosition returns null. The exact 1080 by 1920 spec leaves room for
     * the rows the tests read.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void switchesShowStoredSettingsAndEveryRowOrSwitchTapFlipsAndStoresThem() {
        // The compass screen exists before the settings screen opens, so the settings changes
        // below reach a live view.
        compass = Robolectric.buildActivity(MainActivity.class).setup();
        View magneticOnCompass = compass.get().findViewById(R.id.tv_title_magnetic_field);
        // Seeded with the magnetic field on and the lock screen off, as the next two asserts
        // confirm.
        open(new Settings(true, false));
        assertTrue(sw(R.id.sw_magnetic).isChecked());
        assertFalse(sw(R.id.sw_lock_screen).isChecked());

        // A row tap after the switch itself was touched still flips it.
        boolean magnetic = true, lockScreen = false;
        // Row, switch, row, row: four flips starting from true give false, true, false, true, so
        // each tap has to toggle whether or not the switch itself was touched before it.
        for (int id : new int[]{R.id.view_magnetic_field, R.id.sw_magnetic, R.id.view_magnetic_field, R.id.view_magnetic_field}) {
            click(id);
            magnetic = !magnetic;
            assertEquals(magnetic, sw(R.id.sw_magnetic).isChecked());
            assertEquals(magnetic, stored().isMagneticField);
            // The compass's magnetic field title is VISIBLE only while the setting is on and GONE
            // otherwise.
            assertEquals(magnetic ? View.VISIBLE : View.GONE, magneticOnCompass.getVisibility());
        }
        // Granting first keeps these taps off the permission path, where a denial would turn the
        // switch back off, as the next test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        for (int id : new int[]{R.id.view_lock_screen, R.id.sw_lock_screen, R.id.view_lock_screen, R.id.view_lock_screen}) {
            click(id);
            lockScreen = !lockScreen;
            assertEquals(lockScreen, sw(R.id.sw_lock_screen).isChecked());
            assertEquals(lockScreen, stored().isLockScreen);
        }
        // Checks that the lock screen taps left the magnetic field value as the first loop set it.
        assertEquals(magnetic, stored().isMagneticField);
    }

    @Test
    public void lockScreenAsksPhoneStateThenOverlayPageAndServiceOffStopsIt() {
        open(null);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        click(R.id.view_lock_screen);
        assertTrue(sw(R.id.sw_lock_screen).isChecked());
        assertTrue(stored().isLockScreen);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        // No service may start before the permission answer arrives.
        assertNull(app.getNextStartedService());
        // Taking this intent off the queue means later getNextStartedActivity checks see only what
        // the answer and later taps start.
        shadowOf(activity).getNextStartedActivity(); // the system's permission prompt

        // Denied: nothing starts, and the switch goes back off.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(app.getNextStartedService());
        assertFalse(sw(R.id.sw_lock_screen).isChecked());
        assertFalse(stored().isLockScreen);

        // Granted: the next tap opens the overlay page and starts the service.
        app.grantPermissions(Manifest.permission.READ_PHONE_STATE);
        click(R.id.view_lock_screen);
        assertTrue(stored().isLockScreen);
        // Drawing over other apps is not yet allowed here, so the overlay settings page for this
        // package opens along with the service.
        Intent overlay = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", overlay.getAction());
        assertEquals(Uri.parse("package:" + activity.getPackageName()), overlay.getData());
        assertEquals(LockScreenService.class.getName(), app.getNextStartedService().getComponent().getClassName());

        // Tapping the checked switch directly turns the setting off and stops the running service.
        sw(R.id.sw_lock_screen).performClick();
        assertFalse(stored().isLockScreen);
        assertEquals(LockScreenService.class.getName(), app.getNextStoppedService().getComponent().getClassName());

        // Granted already and drawing over apps allowed: the service starts with no overlay page.
        ShadowSettings.setCanDrawOverlays(true);
        sw(R.id.sw_lock_screen).performClick();
        assertTrue(stored().isLockScreen);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(LockScreenService.class.getName(), app.getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void sensorListShowsNameAndVendorAndToolbarGoesBack() {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensor).setName("Mag 3000");
        // The vendor is written straight into the Sensor's mVendor field, next to the name set
        // through the shadow.
        ReflectionHelpers.setField(sensor, "mVendor", "Acme");
        shadowOf(manager).addSensor(sensor);
        // Counted after the sensor is added, so the total includes any sensors already present;
        // the added one comes last, which is why the row read below sits at count - 1.
        int count = manager.getSensorList(Sensor.TYPE_ALL).size();

        open(null);
        click(R.id.view_manager_sensor);
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fr_container_settings);
        assertTrue(shown instanceof SensorFragment);
        RecyclerView list = shown.getView().findViewById(R.id.rv_list_sensor);
        assertEquals(count, list.getAdapter().getItemCount());
        layout(list);
        View row = list.findViewHolderForAdapterPosition(count - 1).itemView;
        assertEquals("Mag 3000", ((TextView) row.findViewById(R.id.tv_title_sensor)).getText().toString());
        assertEquals("Acme", ((TextView) row.findViewById(R.id.tv_state_sensor)).getText().toString());

        Toolbar toolbar = shown.getView().findViewById(R.id.toolbar_sensor);
        // The toolbar's navigation button is an ImageButton child, so clicking every ImageButton
        // child fires navigation back.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        idle();
        // Back from the sensor list removes the fragment but keeps the settings screen open.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.fr_container_settings));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void moreAppsAndRateOpenStoreElseWebPage() {
        open(null);
        // With checkActivities on, startActivity throws for any intent that no registered activity
        // resolves, so only the URLs given resolve info below can open.
        shadowOf(activity.getApplication()).checkActivities(true);
        PackageManager pm = activity.getPackageManager();
        String rateMarket = "market://details?id=" + activity.getPackageName();
        String moreWeb = "https://play.google.com/store/search?q=pub:RenlaDex";
        // Only the rate market link and the more-apps web page get a handler; the more-apps market
        // link stays unresolved, which forces its fallback.
        for (String url : new String[]{rateMarket, moreWeb}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new android.content.pm.ActivityInfo();
            info.activityInfo.packageName = "store";
            info.activityInfo.name = "store.Main";
            shadowOf(pm).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), info);
        }

        click(R.id.view_rate_app);
        assertEquals(Uri.parse(rateMarket), shadowOf(activity).getNextStartedActivity().getData());
        // No app handles the market: link for more apps, so the web page opens.
        click(R.id.view_more_app);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse(moreWeb), web.getData());
    }

    /**
     * Looks the dialog up among the current fragments; throwing AssertionError fails the test when
     * the tap showed no dialog.
     */
    private ChangeLanguageDialogFragment openLanguageDialog() {
        click(R.id.view_change_lan);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChangeLanguageDialogFragment) return (ChangeLanguageDialogFragment) f;
        }
        throw new AssertionError("no language dialog");
    }

    /**
     * The list is laid out first so the holder for the position exists.
     */
    private View languageRow(ChangeLanguageDialogFragment dialog, int position) {
        RecyclerView list = dialog.getView().findViewById(R.id.rv_country_dialog);
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * getNextScheduledTaskTime reports Duration.ZERO when no task is queued, so any other value
     * means a delayed task, the restart, is still waiting.
     */
    private boolean restartPending() {
        return !shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().equals(Duration.ZERO);
    }

    @Test
    public void languageOkOnAnotherStoresAndAppliesItBeforeTheRestart() {
        open(null);
        ChangeLanguageDialogFragment dialog = openLanguageDialog();
        // With fresh storage the first language row is the checked one.
        assertTrue(((RadioButton) languageRow(dialog, 0).findViewById(R.id.rb_check_country)).isChecked());

        // Row 4 is the one whose language the asserts below expect to be "fr".
        languageRow(dialog, 4).performClick();
        idle();
        dialog.getView().findViewById(R.id.tv_ok).performClick();
        // Only the looper's due tasks run: the restart (Runtime.exit) is 1 s away and is dropped.
        idle();
        // The reset sits in finally so the queued restart is dropped even when an assertion fails,
        // and never runs inside a later test.
        try {
            assertFalse(dialog.isAdded());
            assertEquals(4, LocaleHelper.getSelectedLanguagePosition(activity));
            assertEquals("fr", Locale.getDefault().getLanguage());
            assertEquals("fr", activity.getResources().getConfiguration().locale.getLanguage());
            assertEquals("fr", RuntimeEnvironment.getApplication().getResources().getConfiguration().locale.getLanguage());
            assertTrue(restartPending());
        } finally {
            shadowOf(Looper.getMainLooper().getQueue()).reset();
        }
    }

    @Test
    public void languageCancelOrOkOnSameOnlyCloses() {
        open(null);
        // Stored before the dialog opens, so the dialog checks row 2.
        LocaleHelper.setSelectedLanguagePosition(2, activity);
        ChangeLanguageDialogFragment dialog = openLanguageDialog();
        assertTrue(((RadioButton) languageRow(dialog, 2).findViewById(R.id.rb_check_country)).isChecked());
        // Picking row 5 and then cancelling must leave the stored position at 2.
        languageRow(dialog, 5).performClick();
        idle();
        dialog.getView().findViewById(R.id.tv_cancel).performClick();
        idle();
        assertFalse(dialog.isAdded());
        assertEquals(2, LocaleHelper.getSelectedLanguagePosition(activity));

        dialog = openLanguageDialog();
        assertTrue(((RadioButton) languageRow(dialog, 2).findViewById(R.id.rb_check_country)).isChecked());
        // OK with the already selected row only closes the dialog: the position, the default
        // locale and the looper queue stay unchanged.
        dialog.getView().findViewById(R.id.tv_ok).performClick();
        idle();
        assertFalse(dialog.isAdded());
        assertEquals(2, LocaleHelper.getSelectedLanguagePosition(activity));
        assertEquals(locale, Locale.getDefault());
        assertFalse(restartPending());
    }

    @Test
    public void backPopsOnlyPastOneStackedScreenElseLeaves() {
        open(null);
        click(R.id.view_manager_sensor);
        // Each tap pushes one more fragment, hence the two back stack entries.
        click(R.id.view_manager_sensor);
        assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());
        // With two entries, the screen's back button pops just one and the activity stays.
        click(R.id.btn_back_settings);
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(activity.isFinishing());
        // With one entry left, back finishes the activity instead of popping it.
        activity.onBackPressed();
        idle();
        assertTrue(activity.isFinishing());
    }
}
