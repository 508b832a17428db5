/*
 * Drives the settings screen: the lock-screen and magnetic switches are filled from stored
 * settings through SettingPresenter, and every switch change is saved back through it. Turning
 * lock screen on requests READ_PHONE_STATE, and the grant callback may open the overlay permission
 * page before starting the lock-screen service. The other rows open more-apps, rating or the
 * language dialog, and the sensor row pushes a SensorFragment. The presenter must exist before any
 * switch listener fires, because every listener calls it.
 */
package com.renladex.smartcompass.freecompass.ui.settings;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renladex.smartcompass.freecompass.R;
import com.renladex.smartcompass.freecompass.data.local.model.Settings;
import com.renladex.smartcompass.freecompass.ui.base.BaseActivity;
import com.renladex.smartcompass.freecompass.ui.lan.ChangeLanguageDialogFragment;
import com.renladex.smartcompass.freecompass.ui.settings.fragment.SensorFragment;
import com.renladex.smartcompass.freecompass.utils.Communicate;
import com.renladex.smartcompass.freecompass.utils.CompassUtils;
import com.renladex.smartcompass.freecompass.utils.Utils;

import java.util.List;

public class SettingActivity extends BaseActivity implements SettingMvp {

    @BindView(R.id.sw_lock_screen)
    SwitchCompat swLockScreen;
    @BindView(R.id.sw_magnetic)
    SwitchCompat swMagnetic;
    @BindView(R.id.view_manager_sensor)
    RelativeLayout viewManagerSensor;
    @BindView(R.id.view_more_app)
    RelativeLayout viewMoreApp;
    @BindView(R.id.tv_title_rate_app)
    TextView tvTitleRateApp;
    @BindView(R.id.view_rate_app)
    RelativeLayout viewRateApp;
    @BindView(R.id.tv_title_sensor_manager)
    TextView tvTitleSensorManager;
    @BindView(R.id.tv_title_more_app)
    TextView tvTitleMoreApp;
    @BindView(R.id.fr_container_settings)
    FrameLayout frContainerSettings;

    private SettingPresenter mPresenter;
    private Context mContext;

    /**
     * These mirror the switch states so that a row tap can flip them. They are set from stored
     * settings, and the switch listeners keep them in step with every change.
     */
    private boolean isEnableLockScreen = false, isEnableMagnetic = false, hasPermissionSystemDialog = true;

    public static Intent getIntent(Context context) {
        return new Intent(context, SettingActivity.class);
    }

    private void showDialogChangeLanguage() {
        ChangeLanguageDialogFragment dialog = new ChangeLanguageDialogFragment();
        dialog.show(getSupportFragmentManager(), dialog.getTag());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void onBackPressed() {
        // Pops only while more than one entry is stacked. With a count of 2, one pop leaves 1.
        // With a count of 1, the activity finishes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @OnClick({R.id.view_manager_sensor})
    public void onManagerSensor() {
        pushFragment(true, R.id.fr_container_settings,
                SensorFragment.newInstance(), "FRAGMENT_TAG_SETTINGS");
    }

    @Override
    public void onViewCreated() {
        mContext = getContext();
        // The view is attached before initData because initData passes settings to the view only
        // when one is attached.
        mPresenter = new SettingPresenter(mContext);
        mPresenter.attachView(this);
        mPresenter.initData();
    }

    @Override
    public void permissionGranted(String permission) {
        super.permissionGranted(permission);
        // Matching ignores case. Grants of other permissions get only the base handling.
        if (Manifest.permission.READ_PHONE_STATE.equalsIgnoreCase(permission)) {
            // Below API 23 there is no runtime overlay setting, so the service starts at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Utils.isPermissionSystemAlertDialog(mContext)) {
                    // startActivity does not wait for the user's choice, so the service below
                    // starts either way.
                    startActivity(new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName())));
                }
            }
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
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isEnableLockScreen = isChecked;
                // The new value is saved at once in both branches, so a checked state is stored
                // before the permission outcome is known; a denial turns the switch back off.
                if (isChecked) {
                    requestPermission(Manifest.permission.READ_PHONE_STATE);
                } else {
                    CompassUtils.stopLockScreenService(mContext);
                }
                mPresenter.setEnableLockScreen(isChecked);
            }
        });
        swMagnetic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isEnableMagnetic = isChecked;
                mPresenter.setEnableMagnetic(isChecked);
            }
        });
    }

    @Override
    public void setDataForViews(Settings settings) {
        isEnableLockScreen = settings.isLockScreen;
        isEnableMagnetic = settings.isMagneticField;
        // setChecked calls the listener only when the state really changes. If the listeners are
        // already set, restoring a stored true runs the lock-screen path again.
        swLockScreen.setChecked(isEnableLockScreen);
        swMagnetic.setChecked(settings.isMagneticField);
    }

    @Override
    public void showListSensor(List<Sensor> list) {

    }

    @OnClick({R.id.view_lock_screen, R.id.view_magnetic_field, R.id.view_more_app, R.id.view_rate_app,
            R.id.view_change_lan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_lock_screen:
                // Flipping the flag and setting the switch leaves the saving to the switch
                // listener. For example, false becomes true, the switch turns on and the listener
                // saves true.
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
            case R.id.view_change_lan:
                showDialogChangeLanguage();
                break;
        }
    }

    @Override
    public void enableLockScreen() {

    }

    @OnClick(R.id.btn_back_settings)
    public void onViewClicked() {
        // The on-screen back button follows the same rule as onBackPressed.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }
}
