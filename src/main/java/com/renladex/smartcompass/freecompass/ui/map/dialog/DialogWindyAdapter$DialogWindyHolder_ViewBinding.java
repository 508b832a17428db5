/*
 * Binds the three views of one windy-type row into a DialogWindyAdapter.DialogWindyHolder, and
 * clears them again. The constructor looks up each view by id in the row's root view and casts it.
 * unbind nulls the same three fields and works only once per binding: a second call finds target
 * already null and throws.
 */
package com.renladex.smartcompass.freecompass.ui.map.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.smartcompass.freecompass.R;

public class DialogWindyAdapter$DialogWindyHolder_ViewBinding implements Unbinder {
  private DialogWindyAdapter.DialogWindyHolder target;

  @UiThread
  public DialogWindyAdapter$DialogWindyHolder_ViewBinding(DialogWindyAdapter.DialogWindyHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the row layout lacks one of these ids or holds
    // a view of another type, so the layout and the holder's field types must agree.
    target.tvTypeWindy = Utils.findRequiredViewAsType(source, R.id.tv_type_windy, "field 'tvTypeWindy'", TextView.class);
    target.ivThumbnailTypeMap = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail_type_map, "field 'ivThumbnailTypeMap'", ImageView.class);
    target.llBgTypeWindy = Utils.findRequiredViewAsType(source, R.id.ll_bg_type_windy, "field 'llBgTypeWindy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogWindyAdapter.DialogWindyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTypeWindy = null;
    target.ivThumbnailTypeMap = null;
    target.llBgTypeWindy = null;
  }
}
