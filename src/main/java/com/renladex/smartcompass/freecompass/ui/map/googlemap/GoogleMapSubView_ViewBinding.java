/*
 * Binds GoogleMapSubView's map, list icon and progress bar fields, and routes clicks on the list
 * icon to onViewClicked. The one-argument constructor uses the sub view as both target and source,
 * so ids are looked up in the sub view's own hierarchy. unbind nulls the fields and removes the
 * click listener from the stored icon view. It works once; a second call throws.
 */
package com.renladex.smartcompass.freecompass.ui.map.googlemap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.smartcompass.freecompass.R;
import com.google.android.gms.maps.MapView;

public class GoogleMapSubView_ViewBinding implements Unbinder {
  private GoogleMapSubView target;

  private View ivListMakerView;

  @UiThread
  public GoogleMapSubView_ViewBinding(GoogleMapSubView target) {
    this(target, target);
  }

  @UiThread
  public GoogleMapSubView_ViewBinding(final GoogleMapSubView target, View source) {
    this.target = target;

    target.mapViewCompass = Utils.findRequiredViewAsType(source, R.id.map_view_compass, "field 'mapViewCompass'", MapView.class);
    View view;
    // The icon view is also kept in ivListMakerView, so unbind can remove its listener after the
    // field itself has been nulled.
    view = Utils.findRequiredView(source, R.id.iv_list_maker, "field 'ivListMaker' and method 'onViewClicked'");
    target.ivListMaker = Utils.castView(view, R.id.iv_list_maker, "field 'ivListMaker'", ImageView.class);
    ivListMakerView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks before it calls onViewClicked,
    // so a quick double tap adds the fragment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.progressBarDirection = Utils.findRequiredViewAsType(source, R.id.progress_bar_direction, "field 'progressBarDirection'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoogleMapSubView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapViewCompass = null;
    target.ivListMaker = null;
    target.progressBarDirection = null;

    ivListMakerView.setOnClickListener(null);
    ivListMakerView = null;
  }
}
