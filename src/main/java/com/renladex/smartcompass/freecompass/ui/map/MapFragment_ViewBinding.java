/*
 * Connects MapFragment to its inflated layout. The constructor looks up each id in the source
 * view, assigns the typed view to the fragment's field and attaches click listeners that call the
 * fragment's handlers. unbind reverses this, clearing the fields and listeners so the fragment no
 * longer refers to released views. Each binding takes exactly one unbind, because a second call
 * throws.
 */
package com.renladex.smartcompass.freecompass.ui.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.smartcompass.freecompass.R;

public class MapFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private MapFragment target;

  /**
   * These fields keep the views that received click listeners so unbind can remove them; the
   * premium and settings buttons, which have no fields in MapFragment, are held only here.
   */
  private View view2131296322;

  private View view2131296325;

  private View view2131296330;

  private View view2131296333;

  @UiThread
  public MapFragment_ViewBinding(final MapFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is missing from
    // the layout, so a layout without this button cannot be bound.
    view = Utils.findRequiredView(source, R.id.btn_current_location, "field 'btnCurrentLocation' and method 'onDetectCurrentLocation'");
    target.btnCurrentLocation = Utils.castView(view, R.id.btn_current_location, "field 'btnCurrentLocation'", ImageView.class);
    view2131296322 = view;
    // The debouncing listener ignores clicks that follow each other in quick succession, so rapid
    // taps run onDetectCurrentLocation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetectCurrentLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_marker_location, "field 'btnMarkerLocation' and method 'onSaveMarkerCurrentLocation'");
    target.btnMarkerLocation = Utils.castView(view, R.id.btn_marker_location, "field 'btnMarkerLocation'", ImageView.class);
    view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveMarkerCurrentLocation();
      }
    });
    // These views have no click handlers, so the lookup and the cast to the expected type happen
    // in a single call.
    target.tvTypeMap = Utils.findRequiredViewAsType(source, R.id.tv_type_map, "field 'tvTypeMap'", TextView.class);
    target.btnSwitchMap = Utils.findRequiredViewAsType(source, R.id.btn_switch_map, "field 'btnSwitchMap'", ImageView.class);
    target.frMenuCompass = Utils.findRequiredViewAsType(source, R.id.fr_menu_compass, "field 'frMenuCompass'", RelativeLayout.class);
    target.frContainerMap = Utils.findRequiredViewAsType(source, R.id.fr_container_map, "field 'frContainerMap'", FrameLayout.class);
    target.progressBarMap = Utils.findRequiredViewAsType(source, R.id.progress_bar_map, "field 'progressBarMap'", ProgressBar.class);
    target.frCompassDial = Utils.findRequiredViewAsType(source, R.id.fr_compass_dial, "field 'frCompassDial'", FrameLayout.class);
    target.tvTemperatureMap = Utils.findRequiredViewAsType(source, R.id.tv_temperature_map, "field 'tvTemperatureMap'", TextView.class);
    target.ivImageDial = Utils.findRequiredViewAsType(source, R.id.iv_image_dial, "field 'ivImageDial'", ImageView.class);
    target.ivImageHands = Utils.findRequiredViewAsType(source, R.id.iv_image_hands, "field 'ivImageHands'", ImageView.class);
    target.spinnerTypeMap = Utils.findRequiredViewAsType(source, R.id.spinner_type_map, "field 'spinnerTypeMap'", AppCompatSpinner.class);
    // btn_premium and btn_settings_location are bound only for their clicks; the fragment has no
    // field for either.
    view = Utils.findRequiredView(source, R.id.btn_premium, "method 'onShowDialogPremium'");
    view2131296330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowDialogPremium();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_settings_location, "method 'onSettings'");
    view2131296333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettings();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapFragment target = this.target;
    // A second unbind throws instead of doing nothing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any fragment code that touches these views sees null, for example
    // frContainerMap, which setMapForViews checks.
    target.btnCurrentLocation = null;
    target.btnMarkerLocation = null;
    target.tvTypeMap = null;
    target.btnSwitchMap = null;
    target.frMenuCompass = null;
    target.frContainerMap = null;
    target.progressBarMap = null;
    target.frCompassDial = null;
    target.tvTemperatureMap = null;
    target.ivImageDial = null;
    target.ivImageHands = null;
    target.spinnerTypeMap = null;

    // Removing the listeners from the held views stops them from calling into the fragment.
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
  }
}
