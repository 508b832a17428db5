/*
 * Binds SensorFragment's RecyclerView and Toolbar fields to views in the given layout and clears
 * them in unbind. The constructor throws if either view is missing or has the wrong type. unbind
 * works only once; a second call throws.
 */
package com.renladex.smartcompass.freecompass.ui.settings.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.smartcompass.freecompass.R;

public class SensorFragment_ViewBinding implements Unbinder {
  private SensorFragment target;

  @UiThread
  public SensorFragment_ViewBinding(SensorFragment target, View source) {
    this.target = target;

    target.rvListSensor = Utils.findRequiredViewAsType(source, R.id.rv_list_sensor, "field 'rvListSensor'", RecyclerView.class);
    target.toolbarSensor = Utils.findRequiredViewAsType(source, R.id.toolbar_sensor, "field 'toolbarSensor'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SensorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment outlive its views without holding on to them.
    target.rvListSensor = null;
    target.toolbarSensor = null;
  }
}
