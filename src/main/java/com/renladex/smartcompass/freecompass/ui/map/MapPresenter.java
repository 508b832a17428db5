/*
 * Connects the map view to location, the compass sensor, local storage and the event bus.
 * attachView registers the location receiver and the event bus; initData then reads the saved map
 * type and tells the view which map to show; detachView undoes the registration and stops the
 * location service. Compass changes arrive through SensorCallback and pass on to the view.
 * Starting the location service shows a loading indicator with a 10-second timeout. Saving a
 * marker writes a LocationNote, and an EVENT_INSERT message on the main thread makes the view show
 * history.
 */
package com.renladex.smartcompass.freecompass.ui.map;

import android.content.Context;
import android.os.Handler;

import com.renladex.smartcompass.freecompass.data.eventbus.Event;
import com.renladex.smartcompass.freecompass.data.eventbus.MessageEvent;
import com.renladex.smartcompass.freecompass.data.local.greendao.DataHelper;
import com.renladex.smartcompass.freecompass.data.local.model.LocationNote;
import com.renladex.smartcompass.freecompass.ui.base.BasePresenter;
import com.renladex.smartcompass.freecompass.ui.controllers.CompassSensorManager;
import com.renladex.smartcompass.freecompass.ui.controllers.LocationApiListener;
import com.renladex.smartcompass.freecompass.ui.controllers.LocationProvider;
import com.renladex.smartcompass.freecompass.ui.controllers.SensorCallback;
import com.renladex.smartcompass.freecompass.utils.CompassUtils;
import com.utility.DebugLog;
import com.utility.UtilsLib;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MapPresenter extends BasePresenter<MapMvp> implements SensorCallback {

    private Context mContext;
    private DataHelper mDataHelper;
    private LocationProvider mLocationProvider;
    private CompassSensorManager mCompassSensor;

    /**
     * The listener is handed to LocationProvider; the Handler binds to the looper of the thread
     * that builds the presenter, so the timeout runnable runs there.
     */
    public MapPresenter(Context context, LocationApiListener listener) {
        mContext = context;
        mDataHelper = new DataHelper(context);
        mLocationProvider = new LocationProvider(context, listener);
        mCompassSensor = new CompassSensorManager(context, this);
        handler = new Handler();
    }

    private Handler handler;
    /**
     * Field initializers run before the constructor body, so runnable already exists when handler
     * is assigned; it does nothing when getMvpView() returns null.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (getMvpView() != null) {
                getMvpView().hideLoading();
            }
        }
    };

    @Override
    public void attachView(MapMvp mvpView) {
        super.attachView(mvpView);
        // Registration is tied to attach, so each attachView needs a matching detachView, and
        // EventBus throws if this object is registered twice.
        mLocationProvider.registerReceiverLocation();
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        // The receiver unregistration is wrapped so that a failure there still lets the event bus
        // unregister and the service stop.
        try {
            mLocationProvider.unregisterReceiverLocation();
        } catch (Exception e) {
            DebugLog.loge(e);
        }

        EventBus.getDefault().unregister(this);
        stopLocationServices();
    }

    public void initData() {
        // Without a view nothing happens, including the network check.
        if (getMvpView() == null) return;
        // check status wifi internet, neu null thi hien thi popup switch den net work setting
        if (!UtilsLib.isNetworkConnect(mContext)) {
            getMvpView().showDialogSettingsNetWork();
        }

        // The stored type chooses the first map, and saveGoogleMapType replaces it when the user
        // picks another one.
        boolean isGoogleMapType = mDataHelper.isGoogleMapType();
        // kiem tra trong db, type map nao duoc luu thi se duoc dua len activity
        getMvpView().setOnSelectedItem(isGoogleMapType);
        getMvpView().setMapForViews(isGoogleMapType);
    }

    @Override
    public void onEventChangeOrientation(int azimuth, int lastDegree, String headingText) {
        if (getMvpView() != null) {
            getMvpView().setupRenlaDex(azimuth, lastDegree, headingText);
        }
    }

    @Override
    public void handleHandsCompass(boolean isShow) {

    }

    @Override
    public void onResultMagnetic(int magnetic, float x, float y) {

    }

    @Override
    public void onTestSensorDevices(boolean isOrientation, boolean isMagnetic, boolean isAccelerometer) {

    }

    public void registerSensorCompass() {
        mCompassSensor.registerSensor();
    }

    public void unregisterSensorCompass() {
        mCompassSensor.unregisterSensor();
    }

    //region save marker current location

    public void saveCurrentMakerLocation() {
        if (mLocationProvider == null) return;
        LocationNote location = new LocationNote();
        location.latitude = mLocationProvider.getLatitude();
        location.longitude = mLocationProvider.getLongitude();
        // The address is looked up from the same provider coordinates through CompassUtils, and
        // createdTimeMillis records the save moment in epoch milliseconds.
        location.address = CompassUtils.getAddressString(
                mLocationProvider.getLatitude(), mLocationProvider.getLongitude(), mContext);
        location.createdTimeMillis = System.currentTimeMillis();
        mDataHelper.insertLocationNote(location);
    }

    //endregion

    //region save type on map

    public void saveGoogleMapType(boolean isGoogleMapType) {
        DebugLog.logd("saveGoogleMapType :: " + isGoogleMapType);
        mDataHelper.setBooleanGoogleMapType(isGoogleMapType);
        // Stores the value first and then rebuilds the map, so the saved type and the displayed
        // map agree.
        getMvpView().setMapForViews(isGoogleMapType);
    }

    //endregion

    //region start location if switch isGoogleMap or current location

    public void startLocationServices() {
        if (getMvpView() == null) return;
        getMvpView().showLoading();
        // If no fix hides the loading indicator first, the runnable hides it after 10000 ms.
        handler.postDelayed(runnable, 10000); // 10 s
        CompassUtils.startLocationService(mContext);
    }

    //endregion

    //region stop location if detachView

    private void stopLocationServices() {
        // Called only from detachView.
        CompassUtils.stopLocationService(mContext);
    }

    //endregion

    public void buildGPSLocation() {
        // Called from the fragment after the fine-location permission is granted.
        mLocationProvider.buildGPSGoogleApi();
    }

    //region Eventbus

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // EventBus delivers this on the main thread; only EVENT_INSERT messages lead to showing
        // history, and only while a view is attached.
        if (messageEvent.event == Event.EVENT_INSERT) {
            if (getMvpView() != null) {
                getMvpView().showHistory();
            }
        }
    }

    //endregion

}
