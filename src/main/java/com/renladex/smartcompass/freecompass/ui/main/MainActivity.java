/*
 * Hosts the app's main screen. A container shows one of three fragments: compass, saved-location
 * history or map. A bottom row of three tab buttons shows which one is active through its icons,
 * and a row holds a banner ad. onViewCreated builds a MainPresenter on the activity context and
 * then sets up billing, ads and a rating prompt. setActionForViews opens the compass and shows a
 * loading overlay. The overlay stays up for at most about six seconds, or until
 * ConstantAds.INTERSTITIAL_IN_APP is set, and then the interstitial ad is shown.
 */
package com.renladex.smartcompass.freecompass.ui.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renladex.smartcompass.freecompass.R;
import com.renladex.smartcompass.freecompass.ui.base.BaseActivity;
import com.renladex.smartcompass.freecompass.ui.compass.CompassFragment;
import com.renladex.smartcompass.freecompass.ui.historylocation.HistoryMarkerFragment;
import com.renladex.smartcompass.freecompass.ui.map.MapFragment;
import com.renladex.smartcompass.freecompass.utils.DialogUtils;
import com.renladex.smartcompass.freecompass.utils.ads.Advertisement;
import com.renladex.smartcompass.freecompass.utils.ads.ConstantAds;
import com.renladex.smartcompass.freecompass.utils.rate.FiveStarsDialog;
import com.utility.DebugLog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class MainActivity extends BaseActivity implements MainMvp {
    /**
     * Created in onViewCreated and null before that, which is why onDestroy and initPurchaseFlow
     * check it.
     */
    private MainPresenter mPresenter;
    private Context mContext;


    @BindView(R.id.fr_container_main)
    FrameLayout frContainerMain;
    @BindView(R.id.ll_ads_banner)
    LinearLayout llBannerAds;
    @BindView(R.id.btn_map_main)
    ImageView btnMapMain;
    @BindView(R.id.btn_bookmark_main)
    ImageView btnBookmarkMain;
    @BindView(R.id.btn_compass_main)
    ImageView btnCompassMain;
    @BindView(R.id.fr_load_main)
    FrameLayout frLoadMain;


    /**
     * Builds an intent that opens this screen as the root of a new task, clearing whatever
     * activities that task held.
     */
    public static Intent getSpecialIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        return intent;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onViewCreated() {
        // MainPresenter.initBilling casts this context to MainActivity, so it has to be this
        // activity rather than some other context.
        mContext = getContext();
        // The presenter is created and attached first because initBilling below only forwards to
        // it.
        mPresenter = new MainPresenter(mContext);
        mPresenter.attachView(this);
        mPresenter.initData();
        initBilling();
        initAdsMob();
        initLibRate();

    }

    private void initAdsMob() {
        // The ads SDK is initialised before any ad is requested or shown.
        Advertisement.initSdk(this);
        Advertisement.loadInterstitialAdInApp(this);
        Advertisement.loadBannerAdExit(mContext);

        // show banner ads
        Advertisement.showBannerAdHome(mContext, llBannerAds);
    }

    private void initBilling() {
        mPresenter.initBilling();
    }

    /**
     * Sets up the rating prompt with its localized title and message. When it actually appears is
     * decided inside FiveStarsDialog from the bounds given here.
     */
    private void initLibRate() {
        FiveStarsDialog fiveStarsDialog = new FiveStarsDialog(this, "feedback@compass.example");
        fiveStarsDialog.setRateText(mContext.getString(R.string.smg_rate_apps))
                .setTitle(getString(R.string.lbl_title_rates))
                .setForceMode(false)
                .setUpperBound(4)
                .showAfter(2);
    }

    @Override
    public void setActionForViews() {
        // The compass is the starting tab, so its fragment is pushed under the same tag that
        // showCompass later looks up.
        pushFragment(false, R.id.fr_container_main, new CompassFragment(), "FRAGMENT_TAG_COMPASS");
        activeCompass();
        showLoadingCounterOpenApp();
    }

    /**
     * Each of these three helpers gives its own button an active drawable and the other two their
     * inactive ones, so exactly one tab looks selected.
     */
    private void activeCompass() {
        btnMapMain.setImageResource(R.drawable.btn_map_main);
        btnBookmarkMain.setImageResource(R.drawable.btn_bookmarks_location);
        btnCompassMain.setImageResource(R.drawable.btn_compass);
    }

    private void activeMap() {
        btnMapMain.setImageResource(R.drawable.btn_map_active);
        btnBookmarkMain.setImageResource(R.drawable.btn_bookmarks_location);
        btnCompassMain.setImageResource(R.drawable.btn_compass_main);
    }

    private void activeBookmark() {
        btnMapMain.setImageResource(R.drawable.btn_map_main);
        btnBookmarkMain.setImageResource(R.drawable.btn_bookmark_location_active);
        btnCompassMain.setImageResource(R.drawable.btn_compass_main);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * Routes taps on the three tab buttons; the ViewBinding attaches this handler to each of them.
     */
    @OnClick({R.id.btn_map_main, R.id.btn_bookmark_main, R.id.btn_compass_main})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_map_main:
                showMap();
                break;
            case R.id.btn_bookmark_main:
                showHistory();
                break;
            case R.id.btn_compass_main:
                showCompass();
                break;
        }
    }

    /**
     * A new compass fragment is pushed only when none with this tag exists, so repeated taps do
     * not add another copy.
     */
    public void showCompass() {
        activeCompass();
        CompassFragment mfragment =
                (CompassFragment) getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG_COMPASS");
        if (mfragment == null) {
            pushFragment(false, R.id.fr_container_main, new CompassFragment(), "FRAGMENT_TAG_COMPASS");
        }
    }

    /**
     * Same lookup-then-push as showCompass, keyed on the history fragment's tag.
     */
    public void showHistory() {
        HistoryMarkerFragment mfragment =
                (HistoryMarkerFragment) getSupportFragmentManager().findFragmentByTag("FRAGMENT_HISTORY");
        if (mfragment == null) {
            pushFragment(false, R.id.fr_container_main, new HistoryMarkerFragment(), "FRAGMENT_HISTORY");
        }
        activeBookmark();
    }

    /**
     * Same lookup-then-push as showCompass, using MapFragment.newInstance and the map tag.
     */
    public void showMap() {
        activeMap();
        MapFragment mFragment = (MapFragment) getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG_MAP");
        if (mFragment == null) {
            pushFragment(false, R.id.fr_container_main, MapFragment.newInstance(), "FRAGMENT_TAG_MAP");

        }
    }

    /**
     * Starts buying the one-time product. It does nothing before onViewCreated has made the
     * presenter, and the presenter in turn does nothing until billing is set up.
     */
    public void initPurchaseFlow() {
        if (mPresenter != null) {
            mPresenter.initPurchasesOnetimeProduct();
        }
    }

    /**
     * With an empty back stack, back opens an exit dialog instead of closing at once; otherwise it
     * pops one entry.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() < 1) {
            DialogUtils.showDialogExitApp(this);
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Covers the screen with the loading overlay while waiting for the interstitial, then hides it
     * and shows the ad.
     */
    private void showLoadingCounterOpenApp() {
        frLoadMain.setVisibility(View.VISIBLE);
        // Ticks 0, 1, 2 and so on arrive one second apart starting immediately, on the main thread
        // passed here; take(7) caps the sequence at ticks 0 to 6.
        Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .take(7)
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        DebugLog.logd("doOnDispose");
                        // The ViewBinding's unbind sets frLoadMain to null, so this guards against
                        // a finish that arrives after the views were released.
                        if(frLoadMain != null) {
                            frLoadMain.setVisibility(View.GONE);
                        }
                        Advertisement.showInterstitialAdInApp(mContext);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    // Held so onNext can cancel the countdown early.
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        DebugLog.logd("onNext ::" + aLong);
                        // Stops at tick 6, about six seconds in, or at the first tick on which
                        // INTERSTITIAL_IN_APP is set. For example, if it becomes set at 2.5
                        // seconds, tick 3 disposes and the overlay goes away at about three
                        // seconds.
                        if (aLong >= 6 || ConstantAds.INTERSTITIAL_IN_APP != null) {
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
