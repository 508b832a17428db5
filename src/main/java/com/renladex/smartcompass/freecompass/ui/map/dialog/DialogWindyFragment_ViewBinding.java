/*
 * Binds the dialog's RecyclerView field by id from the inflated layout and nulls it on unbind. The
 * binding works once: target is cleared on the first unbind, so a second call throws.
 */
package com.renladex.smartcompass.freecompass.ui.map.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.smartcompass.freecompass.R;

public class DialogWindyFragment_ViewBinding implements Unbinder {
  private DialogWindyFragment target;

  @UiThread
  public DialogWindyFragment_ViewBinding(DialogWindyFragment target, View source) {
    this.target = target;

    target.rvDialogWindy = Utils.findRequiredViewAsType(source, R.id.rv_dialog_windy, "field 'rvDialogWindy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogWindyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDialogWindy = null;
  }
}
