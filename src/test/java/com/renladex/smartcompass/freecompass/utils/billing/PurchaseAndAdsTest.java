/*
 * Robolectric tests of how MainActivity fills its ad placements while the app is unpurchased, and
 * how a purchase reported to the BillingManager marks the app purchased, restarts the screen and
 * leaves every placement empty. setUp sends RxJava's io scheduler to a trampoline so background
 * work runs inline, resets ConstantAds, adds orientation, magnetic and accelerometer sensors, and
 * only then builds MainActivity. An interstitial counts as shown when the object held in
 * ConstantAds.INTERSTITIAL_IN_APP is replaced. field() reaches private members by reflection so
 * the test can call the presenter's BillingManager directly.
 */
package com.renladex.smartcompass.freecompass.utils.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.renladex.smartcompass.freecompass.R;
import com.renladex.smartcompass.freecompass.data.local.greendao.DataHelper;
import com.renladex.smartcompass.freecompass.ui.main.MainActivity;
import com.renladex.smartcompass.freecompass.utils.Utils;
import com.renladex.smartcompass.freecompass.utils.ads.Advertisement;
import com.renladex.smartcompass.freecompass.utils.ads.ConstantAds;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class PurchaseAndAdsTest {
    private ActivityController<MainActivity> controller;
    private MainActivity a;

    @Before
    public void setUp() {
        // With the trampoline, work subscribed on Schedulers.io() runs on the calling thread, so
        // draining the main looper is enough to see its results.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        ConstantAds.destroyAds();
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The sensors are added before the activity is built, so they are present when it sets up.
        for (int type : new int[]{Sensor.TYPE_ORIENTATION, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_ACCELEROMETER}) {
            shadowOf(sm).addSensor(ShadowSensor.newInstance(type));
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        a = controller.get();
        idle();
    }

    @After
    public void tearDown() {
        idle(); // lets ButterKnife's click debouncer enable clicks again for the next test
        controller.pause().stop().destroy();
        // Removes the io scheduler handler so the trampoline does not carry over into other tests.
        RxJavaPlugins.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private View firstChild(int id) {
        ViewGroup frame = a.findViewById(id);
        // Null for an empty frame lets tests assert that a placement got no view.
        return frame.getChildCount() == 0 ? null : frame.getChildAt(0);
    }

    // Runs the action and tells whether it showed the in-app interstitial (a shown one is reloaded).
    private static boolean showsInterstitial(Runnable action) {
        Object before = ConstantAds.INTERSTITIAL_IN_APP;
        action.run();
        idle();
        // A reference comparison: the same object still in place means no interstitial was shown,
        // and therefore none was reloaded.
        return ConstantAds.INTERSTITIAL_IN_APP != before;
    }

    private void pickMapType(int position) {
        ((Spinner) a.findViewById(R.id.spinner_type_map)).setSelection(position);
    }

    /**
     * Saving the settings back unchanged is what the compass treats as a settings load; the first
     * call here is the second load after launch.
     */
    private void loadSettings() {
        DataHelper data = new DataHelper(a);
        data.saveAppSettings(data.getAppSettings());
    }

    @Test
    public void unpaidFillsBannerNativesExitBannerAndInterstitials() {
        assertFalse(Utils.isAppPurchase(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_ads_banner).getVisibility());
        assertTrue(firstChild(R.id.ll_ads_banner) instanceof AdView);
        assertTrue(firstChild(R.id.fr_native_ads) instanceof UnifiedNativeAdView);
        assertNotNull(ConstantAds.BANNER_GOOGLE_AD_EXIT);
        assertNotNull(ConstantAds.INTERSTITIAL_IN_APP);

        // The compass's settings loads: the launch one was the first; the 2nd and 4th show it.
        assertTrue(showsInterstitial(this::loadSettings));
        assertFalse(showsInterstitial(this::loadSettings));
        assertTrue(showsInterstitial(this::loadSettings));

        click(R.id.btn_map_main);
        // After the map opens, picking map type 1 shows the interstitial.
        assertTrue(showsInterstitial(() -> pickMapType(1)));

        click(R.id.btn_bookmark_main);
        assertTrue(firstChild(R.id.fr_native_ads_history) instanceof UnifiedNativeAdView);
    }

    @Test
    public void premiumBuysNothingAndReportedPurchaseRestartsAndEmptiesEveryPlacement() throws Exception {
        click(R.id.btn_map_main);
        // Drains every activity started so far, so the null check after the premium tap sees only
        // what that tap starts.
        while (shadowOf(a).getNextStartedActivity() != null) { }
        click(R.id.btn_premium);
        assertFalse(Utils.isAppPurchase(a));
        assertNull(shadowOf(a).getNextStartedActivity());

        // The billing service reports to the BillingManager that MainPresenter.initBilling made.
        BillingManager billing = (BillingManager) field(field(a, "mPresenter"), "billingManager");
        // A failed response with a null purchase list leaves the app unpurchased.
        billing.onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE), null);
        assertFalse(Utils.isAppPurchase(a));
        billing.onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK),
                Collections.singletonList(new Purchase()));
        assertTrue(Utils.isAppPurchase(a));
        Intent restart = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The flags are compared exactly, so the restart carries NEW_TASK and CLEAR_TASK and no
        // other flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        // Only the update after the premium flow restarts the screen.
        billing.onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK),
                Collections.singletonList(new Purchase()));
        assertNull(shadowOf(a).getNextStartedActivity());

        // Purchased: no placement gets a view.
        assertFalse(showsInterstitial(() -> pickMapType(1)));
        ViewGroup banner = a.findViewById(R.id.ll_ads_banner);
        // Emptied first, so a zero child count shows the new call added nothing.
        banner.removeAllViews();
        Advertisement.showBannerAdHome(a, banner);
        assertEquals(0, banner.getChildCount());
        click(R.id.btn_bookmark_main);
        assertNull(firstChild(R.id.fr_native_ads_history));
        click(R.id.btn_compass_main);
        assertNull(firstChild(R.id.fr_native_ads));
        // The exit banner object still exists once purchased, but the exit dialog below shows no
        // child view.
        assertNotNull(ConstantAds.BANNER_GOOGLE_AD_EXIT);
        a.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(0, ((ViewGroup) shadowOf(exit).getView()).getChildCount());
        ConstantAds.destroyAds();
        // Starting from a reset ConstantAds, a load request while purchased leaves the
        // interstitial null.
        Advertisement.loadInterstitialAdInApp(a);
        assertNull(ConstantAds.INTERSTITIAL_IN_APP);
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the runtime class itself, so an inherited field throws
        // NoSuchFieldException.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
