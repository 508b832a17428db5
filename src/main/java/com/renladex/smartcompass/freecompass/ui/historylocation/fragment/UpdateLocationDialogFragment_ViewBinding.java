/*
 * Connects the update dialog's three views to its fields and its two handlers, and undoes all of
 * it on unbind. Text changes in the address box call onTextChangeAddressLocation; clicks on Cancel
 * and Update both go to onViewClicked, which tells them apart by view id. The views and the text
 * watcher are kept in fields so unbind can detach exactly what it attached.
 */
package com.renladex.smartcompass.freecompass.ui.historylocation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.smartcompass.freecompass.R;

public class UpdateLocationDialogFragment_ViewBinding implements Unbinder {
  private UpdateLocationDialogFragment target;

  private View etAddressView;

  private TextWatcher etAddressTextWatcher;

  private View cancelDialogView;

  private View updateAddressView;

  @UiThread
  public UpdateLocationDialogFragment_ViewBinding(final UpdateLocationDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description names both the field and the
    // method it feeds, for the error text.
    view = Utils.findRequiredView(source, R.id.et_address_dialog, "field 'etAddressDialog' and method 'onTextChangeAddressLocation'");
    target.etAddressDialog = Utils.castView(view, R.id.et_address_dialog, "field 'etAddressDialog'", EditText.class);
    etAddressView = view;
    // Only onTextChanged forwards; the handler reads the box itself, so the change details are
    // ignored.
    etAddressTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangeAddressLocation();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etAddressTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_cancel_dialog, "field 'tvCancelDialog' and method 'onViewClicked'");
    target.tvCancelDialog = Utils.castView(view, R.id.tv_cancel_dialog, "field 'tvCancelDialog'", TextView.class);
    cancelDialogView = view;
    // The debouncing listener drops repeat clicks in quick succession, so a fast double tap on a
    // button reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update_address_dialog, "field 'tvUpdateAddressDialog' and method 'onViewClicked'");
    target.tvUpdateAddressDialog = Utils.castView(view, R.id.tv_update_address_dialog, "field 'tvUpdateAddressDialog'", TextView.class);
    updateAddressView = view;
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
    UpdateLocationDialogFragment target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listeners below are removed through the views saved in this object, since the target's
    // fields are nulled first.
    target.etAddressDialog = null;
    target.tvCancelDialog = null;
    target.tvUpdateAddressDialog = null;

    ((TextView) etAddressView).removeTextChangedListener(etAddressTextWatcher);
    etAddressTextWatcher = null;
    etAddressView = null;

    // Removing the click listeners stops a late click from reaching a fragment whose fields are
    // already null.
    cancelDialogView.setOnClickListener(null);
    cancelDialogView = null;
    updateAddressView.setOnClickListener(null);
    updateAddressView = null;
  }
}
