/*
 * Wires SettingFragment's fields and click handlers to views in its layout, and undoes all of it
 * in unbind. A view that is both a field and a click target is looked up once, cast to the field's
 * type and given a listener. Three rows are click targets only. The view behind each listener is
 * kept in its own field so that unbind can remove every listener. Those listeners hold the
 * fragment, so leaving them in place would keep it reachable from the views.
 */
package com.renladex.smartcompass.freecompass.ui.settings.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.smartcompass.freecompass.R;
import com.renladex.smartcompass.freecompass.ui.customview.TextViewLight;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * These six fields hold the clicked views only so that their listeners can be removed in unbind.
   */
  private View managerSensorClick;
  private View moreAppClick;
  private View rateAppClick;
  private View lockScreenClick;
  private View magneticFieldClick;
  private View changeLanClick;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    target.swLockScreen = Utils.findRequiredViewAsType(source, R.id.sw_lock_screen, "field 'swLockScreen'", SwitchCompat.class);
    target.swMagnetic = Utils.findRequiredViewAsType(source, R.id.sw_magnetic, "field 'swMagnetic'", SwitchCompat.class);
    // The message names both the field and the method, so a missing view reports which binding
    // needed it. castView then throws if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.view_manager_sensor, "field 'viewManagerSensor' and method 'onManagerSensor'");
    target.viewManagerSensor = Utils.castView(view, R.id.view_manager_sensor, "field 'viewManagerSensor'", RelativeLayout.class);
    managerSensorClick = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has handled the
    // previous one, so a double tap does not push SensorFragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManagerSensor();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_more_app, "field 'viewMoreApp' and method 'onViewClicked'");
    target.viewMoreApp = Utils.castView(view, R.id.view_more_app, "field 'viewMoreApp'", RelativeLayout.class);
    moreAppClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, and onViewClicked picks its branch from view.getId().
        target.onViewClicked(p0);
      }
    });
    target.tvTitleRateApp = Utils.findRequiredViewAsType(source, R.id.tv_title_rate_app, "field 'tvTitleRateApp'", TextViewLight.class);
    view = Utils.findRequiredView(source, R.id.view_rate_app, "field 'viewRateApp' and method 'onViewClicked'");
    target.viewRateApp = Utils.castView(view, R.id.view_rate_app, "field 'viewRateApp'", RelativeLayout.class);
    rateAppClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarSettings = Utils.findRequiredViewAsType(source, R.id.toolbar_settings, "field 'toolbarSettings'", LinearLayout.class);
    target.tvTitleSensorManager = Utils.findRequiredViewAsType(source, R.id.tv_title_sensor_manager, "field 'tvTitleSensorManager'", TextViewLight.class);
    target.tvTitleMoreApp = Utils.findRequiredViewAsType(source, R.id.tv_title_more_app, "field 'tvTitleMoreApp'", TextViewLight.class);
    target.frContainerSettings = Utils.findRequiredViewAsType(source, R.id.fr_container_settings, "field 'frContainerSettings'", FrameLayout.class);
    // This row has no field, only the onViewClicked handler, so the view is found without a cast.
    view = Utils.findRequiredView(source, R.id.view_lock_screen, "method 'onViewClicked'");
    lockScreenClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_magnetic_field, "method 'onViewClicked'");
    magneticFieldClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_change_lan, "method 'onViewClicked'");
    changeLanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind hits the exception above instead of nulling everything
    // again.
    this.target = null;

    target.swLockScreen = null;
    target.swMagnetic = null;
    target.viewManagerSensor = null;
    target.viewMoreApp = null;
    target.tvTitleRateApp = null;
    target.viewRateApp = null;
    target.toolbarSettings = null;
    target.tvTitleSensorManager = null;
    target.tvTitleMoreApp = null;
    target.frContainerSettings = null;

    // Removing the listeners drops the anonymous classes that hold the final target, so the views
    // no longer keep the fragment alive.
    managerSensorClick.setOnClickListener(null);
    managerSensorClick = null;
    moreAppClick.setOnClickListener(null);
    moreAppClick = null;
    rateAppClick.setOnClickListener(null);
    rateAppClick = null;
    lockScreenClick.setOnClickListener(null);
    lockScreenClick = null;
    magneticFieldClick.setOnClickListener(null);
    magneticFieldClick = null;
    changeLanClick.setOnClickListener(null);
    changeLanClick = null;
  }
}
