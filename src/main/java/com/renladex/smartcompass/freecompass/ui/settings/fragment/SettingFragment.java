/*
 * Settings screen with two saved toggles, lock screen and magnetic field, plus rows for language,
 * the sensor list, more apps and rating the app. A SettingPresenter is attached in onCreateView
 * and detached in onDestroyView, and setDataForViews loads the saved values into the switches.
 * Tapping a row flips its switch, and each switch listener stores the new value through the
 * presenter. The lock screen switch also requests the phone state permission. The permission
 * callbacks then either start the lock screen service or turn the switch back off.
 */
package com.renladex.smartcompass.freecompass.ui.settings.fragment;

import android.Manifest;
import android.content.Context;
import android.hardware.Sensor;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renladex.smartcompass.freecompass.R;
import com.renladex.smartcompass.freecompass.data.local.model.Settings;
import com.renladex.smartcompass.freecompass.ui.base.BaseFragment;
import com.renladex.smartcompass.freecompass.ui.customview.TextViewLight;
import com.renladex.smartcompass.freecompass.ui.lan.ChangeLanguageDialogFragment;
import com.renladex.smartcompass.freecompass.ui.settings.SettingMvp;
import com.renladex.smartcompass.freecompass.ui.settings.SettingPresenter;
import com.renladex.smartcompass.freecompass.utils.Communicate;
import com.renladex.smartcompass.freecompass.utils.CompassUtils;
import com.utility.DebugLog;

import java.util.List;

public class SettingFragment extends BaseFragment implements SettingMvp {

    @BindView(R.id.sw_lock_screen)
    SwitchCompat swLockScreen;
    @BindView(R.id.sw_magnetic)
    SwitchCompat swMagnetic;
    @BindView(R.id.view_manager_sensor)
    RelativeLayout viewManagerSensor;
    @BindView(R.id.view_more_app)
    RelativeLayout viewMoreApp;
    @BindView(R.id.tv_title_rate_app)
    TextViewLight tvTitleRateApp;
    @BindView(R.id.view_rate_app)
    RelativeLayout viewRateApp;
    @BindView(R.id.toolbar_settings)
    LinearLayout toolbarSettings;
    @BindView(R.id.tv_title_sensor_manager)
    TextViewLight tvTitleSensorManager;
    @BindView(R.id.tv_title_more_app)
    TextViewLight tvTitleMoreApp;
    @BindView(R.id.fr_container_settings)
    FrameLayout frContainerSettings;

    private Context mContext;
    /**
     * Mirrors the switch so a row tap can flip it; setDataForViews loads the saved value into it,
     * and the switch listeners keep it in step.
     */
    private boolean isEnableLockScreen = false;
    /**
     * Mirror for the magnetic switch, kept in step the same way as isEnableLockScreen.
     */
    private boolean isEnableMagnetic = false;
    private SettingPresenter mPresenter;

    private void showDialogChangeLanguage() {
        ChangeLanguageDialogFragment dialogFragment = new ChangeLanguageDialogFragment();
        dialogFragment.show(getFragmentManager(), dialogFragment.getTag());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    public void onCreateView() {
        mContext = getContext();
        mPresenter = new SettingPresenter(mContext);
        // Order matters: the presenter has this view before initData starts, and it loses the view
        // again in onDestroyView.
        mPresenter.attachView(this);
        mPresenter.initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.detachView();
    }

    @OnClick(R.id.view_manager_sensor)
    public void onManagerSensor() {
        // Puts a new SensorFragment into fr_container_settings, a frame inside this fragment's own
        // layout.
        pushFragment(true, R.id.fr_container_settings, new SensorFragment());
    }

    @OnClick({R.id.view_change_lan, R.id.view_lock_screen, R.id.view_magnetic_field, R.id.view_more_app, R.id.view_rate_app})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_change_lan:
               showDialogChangeLanguage();
                break;
            case R.id.view_lock_screen:
                // setChecked fires the switch listener only when the checked state actually
                // changes, so the save and the permission request come from the listener, not from
                // here. Example: the mirror is false, the tap makes it true, the switch turns on,
                // and the listener requests READ_PHONE_STATE and saves true.
                isEnableLockScreen = !isEnableLockScreen;
                swLockScreen.setChecked(isEnableLockScreen);
                break;
            case R.id.view_magnetic_field:
                isEnableMagnetic = !isEnableMagnetic;
                swMagnetic.setChecked(isEnableMagnetic);
                break;
            case R.id.view_more_app:
                Communicate.moreApps(mContext);
                break;
            case R.id.view_rate_app:
                Communicate.rateApps(mContext);
                break;
            default:break;
        }
    }

    @Override
    public void enableLockScreen() {

    }

    @Override
    public void permissionGranted(String permission) {
        super.permissionGranted(permission);
        // The permission name is compared ignoring case; any other granted permission starts
        // nothing.
        if(Manifest.permission.READ_PHONE_STATE.equalsIgnoreCase(permission)) {
            CompassUtils.startLockScreenService(mContext);
        }
    }

    @Override
    public void permissionDenied() {
        super.permissionDenied();
        // Only the lock screen switch asks for a permission here. Without it the switch goes back
        // off, and its listener saves that.
        swLockScreen.setChecked(false);
    }

    @Override
    public void setActionForViews() {
        swLockScreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Keeps the mirror in step when the switch itself is flipped rather than its row.
                isEnableLockScreen = isChecked;
                // On a grant, permissionGranted starts the lock screen service; turning the switch
                // off stops the service at once.
                if(isChecked) {
                    requestPermission(Manifest.permission.READ_PHONE_STATE);
                }else {
                    CompassUtils.stopLockScreenService(mContext);
                }
                // The setting is saved right away, even before the permission is answered; a
                // denial turns the switch back off.
                mPresenter.setEnableLockScreen(isChecked);
            }
        });

        swMagnetic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                isEnableMagnetic = isChecked;
                mPresenter.setEnableMagnetic(isChecked);
            }
        });
    }

    @Override
    public void showListSensor(List<Sensor> sensorList) {
        // Only logs how many sensors there are; the list itself is shown by SensorFragment.
        DebugLog.logd(sensorList.size());
    }

    @Override
    public void setDataForViews(Settings settings) {
        // If setActionForViews has already attached the listeners, any switch whose saved value
        // differs from its current state fires its listener here. That saves the value again and,
        // when lock screen is on, asks for the permission.
        isEnableLockScreen = settings.isLockScreen;
        isEnableMagnetic = settings.isMagneticField;
        swLockScreen.setChecked(isEnableLockScreen);
        swMagnetic.setChecked(settings.isMagneticField);
    }
}
