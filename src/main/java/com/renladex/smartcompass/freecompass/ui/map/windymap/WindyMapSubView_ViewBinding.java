/*
 * Connects the layout's views to WindyMapSubView's fields and routes clicks on the popup button
 * and the map container to onViewClicked. The constructor looks up each view by id and fails if
 * one is missing or has the wrong type. unbind reverses all of this and may run only once.
 */
package com.renladex.smartcompass.freecompass.ui.map.windymap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.smartcompass.freecompass.R;

public class WindyMapSubView_ViewBinding implements Unbinder {
  private WindyMapSubView target;

  /**
   * Kept so that unbind can still remove the click listeners after the target's fields are
   * cleared.
   */
  private View btnPopupTypeMapView;

  private View frContainerWindyView;

  @UiThread
  public WindyMapSubView_ViewBinding(WindyMapSubView target) {
    this(target, target);
  }

  @UiThread
  public WindyMapSubView_ViewBinding(final WindyMapSubView target, View source) {
    this.target = target;

    View view;
    target.wwWindy = Utils.findRequiredViewAsType(source, R.id.ww_windy, "field 'wwWindy'", WebView.class);
    target.tvTypeWindyMap = Utils.findRequiredViewAsType(source, R.id.tv_type_windy_map, "field 'tvTypeWindyMap'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_popup_type_map, "field 'btnPopupTypeMap' and method 'onViewClicked'");
    target.btnPopupTypeMap = Utils.castView(view, R.id.btn_popup_type_map, "field 'btnPopupTypeMap'", LinearLayout.class);
    btnPopupTypeMapView = view;
    // ButterKnife's debouncing listener ignores clicks that follow too quickly after the previous
    // one, so a fast double tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_container_windy, "field 'frContainerWindy' and method 'onViewClicked'");
    target.frContainerWindy = Utils.castView(view, R.id.fr_container_windy, "field 'frContainerWindy'", FrameLayout.class);
    frContainerWindyView = view;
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
    WindyMapSubView target = this.target;
    // A second unbind finds target null and throws here, instead of failing later on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wwWindy = null;
    target.tvTypeWindyMap = null;
    target.btnPopupTypeMap = null;
    target.frContainerWindy = null;

    // Removing the listeners stops the views from keeping the sub view reachable.
    btnPopupTypeMapView.setOnClickListener(null);
    btnPopupTypeMapView = null;
    frContainerWindyView.setOnClickListener(null);
    frContainerWindyView = null;
  }
}
