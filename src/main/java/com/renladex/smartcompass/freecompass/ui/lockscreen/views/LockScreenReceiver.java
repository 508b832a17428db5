package com.renladex.smartcompass.freecompass.ui.lockscreen.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.renladex.smartcompass.freecompass.data.local.greendao.DataHelper;
import com.renladex.smartcompass.freecompass.utils.CompassUtils;

/**
 * Screen off shows the lock screen (LockCompassView, a service that goes to the foreground
 * itself); after boot the lock-screen service is started again when the setting is on.
 */
public class LockScreenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            ContextCompat.startForegroundService(context, new Intent(context, LockCompassView.class));
        } else if (Intent.ACTION_BOOT_COMPLETED.equals(action)
                && new DataHelper(context).getAppSettings().isLockScreen) {
            CompassUtils.startLockScreenService(context);
        }
    }
}
