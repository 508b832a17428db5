/*
 * Connects ChangeLanguageDialogFragment's views. The RecyclerView and the OK and Cancel text views
 * go into their fields, and both text views get click listeners that call the one
 * onViewClicked(View). unbind clears the fields and listeners and may run only once.
 */
package com.renladex.smartcompass.freecompass.ui.lan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.smartcompass.freecompass.R;

public class ChangeLanguageDialogFragment_ViewBinding implements Unbinder {
  private ChangeLanguageDialogFragment target;

  private View view2131296579;

  private View view2131296571;

  @UiThread
  public ChangeLanguageDialogFragment_ViewBinding(final ChangeLanguageDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The RecyclerView is only looked up and cast; it takes no listener.
    target.rvChangeLanguage = Utils.findRequiredViewAsType(source, R.id.rv_country_dialog, "field 'rvChangeLanguage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    // Held so unbind can detach this listener later.
    view2131296579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131296571 = view;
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
    ChangeLanguageDialogFragment target = this.target;
    // Throws on a second call, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChangeLanguage = null;
    target.tvOk = null;
    target.tvCancel = null;

    // Removing the listeners stops these views from calling the fragment.
    view2131296579.setOnClickListener(null);
    view2131296579 = null;
    view2131296571.setOnClickListener(null);
    view2131296571 = null;
  }
}
