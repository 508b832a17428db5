/*
 * Finds each view the fragment uses in the inflated layout, stores it in the matching fragment
 * field and attaches debounced click listeners that call the fragment's click methods. The
 * constructor does all the binding at once. unbind reverses it by nulling every field and
 * detaching the three listeners, and may run only once per binding, since a second call finds
 * target null and throws.
 */
package com.renladex.smartcompass.freecompass.ui.compass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.smartcompass.freecompass.R;

public class CompassFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which uses it to detect a repeat call.
   */
  private CompassFragment target;

  /**
   * Views that carry a click listener are kept so unbind can remove their listeners.
   */
  private View view2131296322;

  private View view2131296323;

  private View view2131296333;

  @UiThread
  public CompassFragment_ViewBinding(final CompassFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.ivImageDial = Utils.findRequiredViewAsType(source, R.id.iv_image_dial, "field 'ivImageDial'", ImageView.class);
    target.tvMagneticField = Utils.findRequiredViewAsType(source, R.id.tv_magnetic_field, "field 'tvMagneticField'", TextView.class);
    target.tvTemperatureCompass = Utils.findRequiredViewAsType(source, R.id.tv_temperature_compass, "field 'tvTemperatureCompass'", TextView.class);
    target.tvTitleMagneticField = Utils.findRequiredViewAsType(source, R.id.tv_title_magnetic_field, "field 'tvTitleMagneticField'", TextView.class);
    target.tvXParams = Utils.findRequiredViewAsType(source, R.id.tv_x_params, "field 'tvXParams'", TextView.class);
    target.tvYParams = Utils.findRequiredViewAsType(source, R.id.tv_y_params, "field 'tvYParams'", TextView.class);
    // Looking the view up and casting it in two steps lets the same View fill the field and take
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btn_current_location, "field 'btnCurrentLocation' and method 'onDetectCurrentLocation'");
    target.btnCurrentLocation = Utils.castView(view, R.id.btn_current_location, "field 'btnCurrentLocation'", ImageView.class);
    view2131296322 = view;
    // The debouncing listener drops a click that follows another one too closely, so a quick
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetectCurrentLocation();
      }
    });
    target.tvAddressLocationCompass = Utils.findRequiredViewAsType(source, R.id.tv_address_location_compass, "field 'tvAddressLocationCompass'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_flash_location, "field 'btnFlashLocation' and method 'onOffFlashlight'");
    target.btnFlashLocation = Utils.castView(view, R.id.btn_flash_location, "field 'btnFlashLocation'", ImageView.class);
    view2131296323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOffFlashlight();
      }
    });
    target.frCompassDial = Utils.findRequiredViewAsType(source, R.id.fr_compass_dial, "field 'frCompassDial'", FrameLayout.class);
    target.frNativeAds = Utils.findRequiredViewAsType(source, R.id.fr_native_ads, "field 'frNativeAds'", FrameLayout.class);
    // The settings button gets only a click handler and no field.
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
    CompassFragment target = this.target;
    // A second unbind finds target already null and throws here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImageDial = null;
    target.tvMagneticField = null;
    target.tvTemperatureCompass = null;
    target.tvTitleMagneticField = null;
    target.tvXParams = null;
    target.tvYParams = null;
    target.btnCurrentLocation = null;
    target.tvAddressLocationCompass = null;
    target.btnFlashLocation = null;
    target.frCompassDial = null;
    target.frNativeAds = null;

    // Removing the listeners drops their references to the fragment, which they reach through the
    // captured target.
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296323.setOnClickListener(null);
    view2131296323 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
  }
}
