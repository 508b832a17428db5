/*
 * Runs the compass lock screen as a service that draws over other apps. onCreate starts a
 * foreground notification on Android O and later, attaches the presenter, checks the overlay
 * permission, adds the windows and builds the pager. That order matters because the permission
 * check reads the presenter, and the pager is looked up inside the view that setupWindow inflates.
 * onStart registers the compass sensor and a minute tick receiver, whose heading and time updates
 * reach the adapter through setupRenlaDex and setTimeClockView. Swiping off the middle page,
 * opening the app or rating it stops the service, and onDestroy removes the windows and
 * unregisters everything.
 */
package com.renladex.smartcompass.freecompass.ui.lockscreen.views;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.renladex.smartcompass.freecompass.R;
import com.renladex.smartcompass.freecompass.ui.lockscreen.LockScreenMvp;
import com.renladex.smartcompass.freecompass.ui.lockscreen.LockScreenPresenter;
import com.renladex.smartcompass.freecompass.ui.lockscreen.adapter.AdapterLockScreen;
import com.renladex.smartcompass.freecompass.ui.main.MainActivity;
import com.utility.DebugLog;

public class LockCompassView extends Service implements LockScreenMvp, AdapterLockScreen.LockScreenListener {
    private View view;
    private ViewPager viewPagerLock;
    private WindowManager mWindowManager;
    private Context mContext;
    private AdapterLockScreen mAdapter;
    private LockScreenPresenter mPresenter;
    /**
     * Set by checkPermissionSystemDialog; false makes setupWindow stop the service.
     */
    private volatile boolean hasPermissionSystemDialog = true;
    /**
     * A zero-size companion window, added before the lock view and removed with it in onDestroy.
     */
    private View viewObject;

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // The service is started, not bound, so no binder is offered.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first so the service is in the foreground before any window work.
        notificationServicesWithAndroid_O();
        mContext = this;
        mPresenter = new LockScreenPresenter(mContext);
        // Attached before setupWindow, since the permission check calls the presenter.
        mPresenter.attachView(this);
        setupWindow();
        // Needs the view inflated by setupWindow, and it runs even when the permission is missing.
        initViewPager();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        if (mPresenter != null){
            // Each start request registers the sensor and the tick receiver again;
            // ACTION_TIME_TICK arrives once a minute.
            mPresenter.registerSensorCompass();
        }
        registerReceiver(receiverTickTime, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only windows that were added are removed. Unregistering may fail if the receiver was
        // never registered; failures are only logged.
        try {
            if (view != null && mWindowManager != null && view.getParent() != null) {
                mWindowManager.removeView(view);
            }
            if (viewObject != null && mWindowManager != null && viewObject.getParent() != null) {
                mWindowManager.removeView(viewObject);
            }
            // The sensor stops and the view detaches so no heading reaches the adapter after
            // teardown; an exception in an earlier step skips the steps after it.
            mPresenter.unregisterSensorCompass();
            mPresenter.detachView();
            unregisterReceiver(receiverTickTime);
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    @Override
    public void onLock() {
        stopSelf();
    }

    @Override
    public void openApp() {
        try {
            // The service stops only if starting the activity did not throw; otherwise it stays up
            // and the error is logged.
            mContext.startActivity(MainActivity.getSpecialIntent(mContext));
            stopSelf();
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    /**
     * Direction to app default in device.
     * If app not find in Device. Direction to play store
     */
    @Override
    public void rateApp() {
        String appPackageName = "com.renladex.smartcompass.freecompass";
        try {
            // Tries the store app link first and falls back to the web page when no activity
            // handles it. FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service
            // context.
            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                    + appPackageName));
            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(in);
        } catch (ActivityNotFoundException anfe) {
            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                    + appPackageName));
            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(in);
        }
        // Reached only when one of the two starts succeeded.
        stopSelf();
    }

    @Override
    public void setupRenlaDex(int azimuth, int lastDegree, String direction) {
        // Heading updates that arrive before initViewPager has run are dropped.
        if (mAdapter != null)
            mAdapter.setValueCompass(azimuth, lastDegree, direction);
    }

    /**
     * Set up the lock screen pager.
     * Leaving the middle page closes the lock screen.
     */
    private void initViewPager() {
        viewPagerLock = view.findViewById(R.id.view_pager_lock);
        mAdapter = new AdapterLockScreen(mContext, viewPagerLock, this);
        viewPagerLock.setAdapter(mAdapter);
        mAdapter.setTimeClockView();

        viewPagerLock.setCurrentItem(1);
        viewPagerLock.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 1 is the compass page, so a swipe to page 0 or 2 closes the lock screen.
                if (position != 1) {
                    stopSelf();
                    onDestroy();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setupWindow() {
        DebugLog.logd("setupWindow");
        // Created before the permission check, which may add it as a window.
        viewObject = new View(this);
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.subview_lock_screen, null);
        checkPermissionSystemDialog();
        if (hasPermissionSystemDialog) {
            // API levels 11 to 14 use the older STATUS_BAR_HIDDEN flag; every other level gets
            // immersive sticky full-screen flags that also hide the navigation bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                view.setSystemUiVisibility(View.STATUS_BAR_HIDDEN);
            } else {
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        } else {
            // Without overlay permission the service stops.
            stopSelf();
        }
    }

    private void checkPermissionSystemDialog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!isPermissionSystemAlertDialog(mContext)) {
                if (mPresenter.getOverlayPermission()) {
                    hasPermissionSystemDialog = false;
                }
                // Opens the system screen where the user lets this package draw over other apps,
                // records the request through the presenter, and leaves the flag false so
                // setupWindow stops the service.
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                mPresenter.setOverlayPermission(1);
                hasPermissionSystemDialog = false;
            } else {
                // The permission is present, or the device is below Android M where no runtime
                // check applies, so the windows are added right away.
                addViewsToWindowLayout();
                hasPermissionSystemDialog = true;
            }
        } else {
            addViewsToWindowLayout();
            hasPermissionSystemDialog = true;
        }
    }

    private void addViewsToWindowLayout() {
        try {
            int displayWidth = 0;
            int displayHeight = 0;
            // The 0x0 window takes no focus, and touches outside it pass to the windows behind.
            int windowFlags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            int windowType;
            // Android O and later reject TYPE_SYSTEM_ALERT for apps, so TYPE_APPLICATION_OVERLAY
            // is used there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    displayWidth,
                    displayHeight,
                    windowType,
                    windowFlags,
                    PixelFormat.TRANSLUCENT);
            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            if (windowManager == null) return;

            windowManager.addView(viewObject, params);

            // A full-screen lock window; NOT_TOUCH_MODAL passes touches outside it to the windows
            // behind, and WATCH_OUTSIDE_TOUCH reports them to it.
            final WindowManager.LayoutParams lockViewParams = new WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    windowType,
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    PixelFormat.TRANSLUCENT);
            mWindowManager.addView(view, lockViewParams);
        } catch (Exception ex) {
            // Any failure, such as adding a window without overlay permission, is logged and
            // leaves the later windows unadded.
            DebugLog.loge(ex);
        }
    }


    /**
     * Check permission draw over other apps
     * also called as System Alert dialog
     * */
    public boolean isPermissionSystemAlertDialog(Context context) {
        // Below Android M drawing over other apps needs no runtime check, so true is returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            return Settings.canDrawOverlays(context);
        }
    }

    private void notificationServicesWithAndroid_O(){
        // Derives an id from the clock, e.g. 1700000012345 mod 10000 gives 2345. The notification
        // goes to one lock screen channel, created first, as Android O requires.
        int id = (int) (System.currentTimeMillis() % 10000);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel("lock_screen", getString(R.string.lbl_lock_screen), NotificationManager.IMPORTANCE_LOW));
            Notification notification = new Notification.Builder(this, "lock_screen").build();
            startForeground(id,notification);
        }
    }

    /**
     * Check Overlay permission
     * Permission is granted or not
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean checkOverlayPermission(Context context) {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    private BroadcastReceiver receiverTickTime = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is matched ignoring case before the clock refreshes; mAdapter is set in
            // onCreate, before onStart registers this receiver.
            if (intent.getAction().equalsIgnoreCase(Intent.ACTION_TIME_TICK)) {
                mAdapter.setTimeClockView();
            }
        }
    };
}
