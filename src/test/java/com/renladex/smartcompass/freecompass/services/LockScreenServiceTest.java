/*
 * Checks under Robolectric that LockScreenService registers a LockScreenReceiver for screen on and
 * off while it lives, turns the system keyguard off until it is destroyed, and that only a
 * screen-off broadcast starts LockCompassView. It also checks that a boot broadcast starts the
 * service only after the saved settings enable it. Receivers are counted through the shadow
 * application rather than taken as absolute, so earlier registrations do not disturb the checks.
 */
package com.renladex.smartcompass.freecompass.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.renladex.smartcompass.freecompass.data.local.greendao.DataHelper;
import com.renladex.smartcompass.freecompass.data.local.model.Settings;
import com.renladex.smartcompass.freecompass.ui.lockscreen.views.LockCompassView;
import com.renladex.smartcompass.freecompass.ui.lockscreen.views.LockScreenReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class LockScreenServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Counts the registered receivers that are LockScreenReceiver instances and whose filter
     * includes the given action. Other receivers and other actions are ignored.
     */
    private int lockReceivers(String action) {
        int n = 0;
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.broadcastReceiver instanceof LockScreenReceiver && w.intentFilter.hasAction(action)) n++;
        }
        return n;
    }

    @Test
    public void serviceRegistersReceiverAndScreenOffStartsLockView() {
        // Taking a baseline lets the assertions compare counts before and after, whatever was
        // registered earlier in the same application.
        int before = lockReceivers(Intent.ACTION_SCREEN_OFF);
        // Only create() runs, which is enough for the service to register its receiver and turn
        // the keyguard off.
        ServiceController<LockScreenService> controller = Robolectric.buildService(LockScreenService.class).create();
        assertEquals(before + 1, lockReceivers(Intent.ACTION_SCREEN_OFF));
        assertEquals(before + 1, lockReceivers(Intent.ACTION_SCREEN_ON));
        // The system keyguard is off while the service runs, and on again once it ends.
        KeyguardManager.KeyguardLock keyguard =
                ((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).newKeyguardLock("test");
        assertFalse(shadowOf(keyguard).isEnabled());

        // A screen-on broadcast must start no service. The looper is idled so the receiver has
        // actually run before the check.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedService consumes the recorded start, so each started intent is seen once.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LockCompassView.class.getName(), started.getComponent().getClassName());

        // Destroying the service has to unregister the receiver, bringing the count back to the
        // baseline, and re-enable the keyguard.
        controller.destroy();
        assertEquals(before, lockReceivers(Intent.ACTION_SCREEN_OFF));
        assertTrue(shadowOf(keyguard).isEnabled());
    }

    @Test
    public void bootCompletedRestartsServiceOnlyWhenSettingOn() {
        // Only the manifest declaration receives BOOT_COMPLETED here: no service is running.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());

        // Saves settings with the second flag true, which this test expects to let the boot
        // broadcast start the service.
        new DataHelper(app).saveAppSettings(new Settings(false, true));
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LockScreenService.class.getName(), started.getComponent().getClassName());
        // Exactly one start is recorded for the boot broadcast.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
