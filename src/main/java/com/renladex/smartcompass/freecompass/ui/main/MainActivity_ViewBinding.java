/*
 * Connects MainActivity's bound fields to views in its layout by id and routes clicks on the map,
 * bookmark and compass buttons to onViewClicked. unbind undoes all of this. The views that carry
 * listeners are also kept in fields here, so unbind can detach those listeners afterwards. The
 * one-argument constructor searches from the window's decor view, so it must run after the
 * activity's layout has been set.
 */
package com.renladex.smartcompass.freecompass.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.smartcompass.freecompass.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View mapMainView;
  private View bookmarkMainView;
  private View compassMainView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups raise an error naming the field when the id is missing from the layout,
    // rather than leaving the field null.
    target.frContainerMain = Utils.findRequiredViewAsType(source, R.id.fr_container_main, "field 'frContainerMain'", FrameLayout.class);
    target.llBannerAds = Utils.findRequiredViewAsType(source, R.id.ll_ads_banner, "field 'llBannerAds'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_map_main, "field 'btnMapMain' and method 'onViewClicked'");
    target.btnMapMain = Utils.castView(view, R.id.btn_map_main, "field 'btnMapMain'", ImageView.class);
    mapMainView = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly on one still being handled,
    // so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bookmark_main, "field 'btnBookmarkMain' and method 'onViewClicked'");
    target.btnBookmarkMain = Utils.castView(view, R.id.btn_bookmark_main, "field 'btnBookmarkMain'", ImageView.class);
    bookmarkMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_compass_main, "field 'btnCompassMain' and method 'onViewClicked'");
    target.btnCompassMain = Utils.castView(view, R.id.btn_compass_main, "field 'btnCompassMain'", ImageView.class);
    compassMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.frLoadMain = Utils.findRequiredViewAsType(source, R.id.fr_load_main, "field 'frLoadMain'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind is an error, and clearing target first is what makes this check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frContainerMain = null;
    target.llBannerAds = null;
    target.btnMapMain = null;
    target.btnBookmarkMain = null;
    target.btnCompassMain = null;
    target.frLoadMain = null;

    // The listeners are removed because each anonymous listener holds the activity, which would
    // otherwise stay reachable through these views.
    mapMainView.setOnClickListener(null);
    mapMainView = null;
    bookmarkMainView.setOnClickListener(null);
    bookmarkMainView = null;
    compassMainView.setOnClickListener(null);
    compassMainView = null;
  }
}
