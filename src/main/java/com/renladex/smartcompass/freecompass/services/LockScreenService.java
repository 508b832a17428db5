/*
 * A started service that keeps the system keyguard switched off while it is alive. It also listens
 * for screen-on, screen-off and boot-completed broadcasts through a LockScreenReceiver registered
 * at runtime. onCreate sets up both, and onDestroy undoes both. No binding is offered, and the
 * service asks to be restarted if it is killed.
 */
package com.renladex.smartcompass.freecompass.services;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.renladex.smartcompass.freecompass.ui.lockscreen.views.LockScreenReceiver;
import com.utility.DebugLog;

public class LockScreenService extends Service {

    private LockScreenReceiver mLockScreenReceiver;
    /**
     * Kept from onCreate so that onDestroy re-enables the keyguard through the same lock object.
     */
    private KeyguardManager.KeyguardLock mLock;

    public LockScreenService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        mLock = mKeyguardManager.newKeyguardLock("IN");
        // Turns off the system keyguard while this service runs, so the receiver's own screen can
        // be shown in its place; onDestroy turns it back on.
        mLock.disableKeyguard();

        final IntentFilter theFilter = new IntentFilter();
        theFilter.addAction(Intent.ACTION_SCREEN_ON);
        theFilter.addAction(Intent.ACTION_SCREEN_OFF);
        theFilter.addAction(Intent.ACTION_BOOT_COMPLETED);
        // A high priority puts this receiver early in the delivery order for ordered broadcasts of
        // these actions.
        theFilter.setPriority(989);

        mLockScreenReceiver = new LockScreenReceiver();
        this.registerReceiver(mLockScreenReceiver, theFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLock.reenableKeyguard();
        try {
            unregisterReceiver(mLockScreenReceiver);
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY has the system recreate the service after it is killed, possibly passing a
        // null intent here.
        return START_STICKY;
    }
}
