/*
 * Connects SettingActivity's annotated fields and click handlers to views found in a layout root,
 * and keeps every clickable view so that unbind can remove its listener. The constructor looks up
 * each id and fails if a required view is missing or has the wrong type. It then stores the views
 * in the target's fields and sets debounced click listeners that call back into the activity.
 * unbind reverses this exactly once, clearing the target's fields, the listeners and its own
 * references.
 */
package com.renladex.smartcompass.freecompass.ui.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.smartcompass.freecompass.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The target is held until unbind; setting it to null marks the bindings as cleared.
   */
  private SettingActivity target;

  /**
   * These fields hold the views that received click listeners, so that unbind can detach them
   * without a second lookup.
   */
  private View view2131296608;

  private View view2131296606;

  private View view2131296607;

  private View view2131296609;

  private View view2131296613;

  private View view2131296603;

  private View view2131296318;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.swLockScreen = Utils.findRequiredViewAsType(source, R.id.sw_lock_screen, "field 'swLockScreen'", SwitchCompat.class);
    target.swMagnetic = Utils.findRequiredViewAsType(source, R.id.sw_magnetic, "field 'swMagnetic'", SwitchCompat.class);
    // This view both fills a field and receives a listener, so it is found once and then cast to
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.view_manager_sensor, "field 'viewManagerSensor' and method 'onManagerSensor'");
    target.viewManagerSensor = Utils.castView(view, R.id.view_manager_sensor, "field 'viewManagerSensor'", RelativeLayout.class);
    view2131296608 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap produces one fragment push.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManagerSensor();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_more_app, "field 'viewMoreApp' and method 'onViewClicked'");
    target.viewMoreApp = Utils.castView(view, R.id.view_more_app, "field 'viewMoreApp'", RelativeLayout.class);
    view2131296609 = view;
    // Several rows share onViewClicked(View) and are told apart by the id of the clicked view
    // passed as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleRateApp = Utils.findRequiredViewAsType(source, R.id.tv_title_rate_app, "field 'tvTitleRateApp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_rate_app, "field 'viewRateApp' and method 'onViewClicked'");
    target.viewRateApp = Utils.castView(view, R.id.view_rate_app, "field 'viewRateApp'", RelativeLayout.class);
    view2131296613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleSensorManager = Utils.findRequiredViewAsType(source, R.id.tv_title_sensor_manager, "field 'tvTitleSensorManager'", TextView.class);
    target.tvTitleMoreApp = Utils.findRequiredViewAsType(source, R.id.tv_title_more_app, "field 'tvTitleMoreApp'", TextView.class);
    target.frContainerSettings = Utils.findRequiredViewAsType(source, R.id.fr_container_settings, "field 'frContainerSettings'", FrameLayout.class);
    // This row has no field; it only receives a click handler.
    view = Utils.findRequiredView(source, R.id.view_lock_screen, "method 'onViewClicked'");
    view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_magnetic_field, "method 'onViewClicked'");
    view2131296607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_change_lan, "method 'onViewClicked'");
    view2131296603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back_settings, "method 'onViewClicked'");
    view2131296318 = view;
    // The back button calls the no-argument onViewClicked, a different overload from the row
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind call fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swLockScreen = null;
    target.swMagnetic = null;
    target.viewManagerSensor = null;
    target.viewMoreApp = null;
    target.tvTitleRateApp = null;
    target.viewRateApp = null;
    target.tvTitleSensorManager = null;
    target.tvTitleMoreApp = null;
    target.frContainerSettings = null;

    // The listeners are removed so the views no longer call into the activity after unbinding.
    view2131296608.setOnClickListener(null);
    view2131296608 = null;
    view2131296609.setOnClickListener(null);
    view2131296609 = null;
    view2131296613.setOnClickListener(null);
    view2131296613 = null;
    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
  }
}
