/*
 * Binds each view field of a history list row holder to its view in the row layout, and clears
 * those fields again on unbind. The constructor looks up every field by id from the row's root
 * view and casts it to its declared type. unbind nulls all seven fields and drops its own
 * reference to the holder.
 */
package com.renladex.smartcompass.freecompass.ui.historylocation.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.renladex.smartcompass.freecompass.R;

public class HistoryAdapter$HistoryHolder_ViewBinding implements Unbinder {
  private HistoryAdapter.HistoryHolder target;

  @UiThread
  public HistoryAdapter$HistoryHolder_ViewBinding(HistoryAdapter.HistoryHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view has a different
    // type, so a layout that drops any of these ids fails here at bind time; the quoted field name
    // appears only in that error message.
    target.tvAddressLocation = Utils.findRequiredViewAsType(source, R.id.tv_address_location, "field 'tvAddressLocation'", TextView.class);
    target.tvRecentTimeLocation = Utils.findRequiredViewAsType(source, R.id.tv_recent_time_location, "field 'tvRecentTimeLocation'", TextView.class);
    target.ivEditItem = Utils.findRequiredViewAsType(source, R.id.iv_edit_item_location, "field 'ivEditItem'", ImageView.class);
    target.ivDeleteItem = Utils.findRequiredViewAsType(source, R.id.iv_delete_item_location, "field 'ivDeleteItem'", ImageView.class);
    target.swipeItemHistory = Utils.findRequiredViewAsType(source, R.id.swipe_item_history, "field 'swipeItemHistory'", SwipeLayout.class);
    target.llDetailsItem = Utils.findRequiredViewAsType(source, R.id.ll_details_item, "field 'llDetailsItem'", RelativeLayout.class);
    target.frNativeAdItem = Utils.findRequiredViewAsType(source, R.id.fr_native_item, "field 'frNativeAdItem'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryAdapter.HistoryHolder target = this.target;
    // Clearing target before the fields makes unbind one-shot: a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddressLocation = null;
    target.tvRecentTimeLocation = null;
    target.ivEditItem = null;
    target.ivDeleteItem = null;
    target.swipeItemHistory = null;
    target.llDetailsItem = null;
    target.frNativeAdItem = null;
  }
}
