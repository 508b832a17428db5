/*
 * Connects a SensorHolder's two text fields to the views in one sensor row, and disconnects them
 * again. The constructor looks both views up in the row, and unbind clears the fields so the
 * holder no longer points at them.
 */
package com.renladex.smartcompass.freecompass.ui.settings.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.smartcompass.freecompass.R;
import com.renladex.smartcompass.freecompass.ui.customview.TextViewLight;

public class AdapterSensor$SensorHolder_ViewBinding implements Unbinder {
  private AdapterSensor.SensorHolder target;

  @UiThread
  public AdapterSensor$SensorHolder_ViewBinding(AdapterSensor.SensorHolder target, View source) {
    this.target = target;

    // Throws if the row has no view with this id or the view is not the requested type; the quoted
    // text names the field in that error.
    target.tvTitleSensor = Utils.findRequiredViewAsType(source, R.id.tv_title_sensor, "field 'tvTitleSensor'", TextView.class);
    target.tvStateSensor = Utils.findRequiredViewAsType(source, R.id.tv_state_sensor, "field 'tvStateSensor'", TextViewLight.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterSensor.SensorHolder target = this.target;
    // A second unbind throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleSensor = null;
    target.tvStateSensor = null;
  }
}
