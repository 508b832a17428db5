/*
 * Connects a ChangeLanguageAdapter row's views to its ViewHolder. It looks up the radio button and
 * text view into their fields, and routes clicks on the radio button and on the whole row to
 * onRbClick and onViewClicked. unbind undoes all of it, once.
 */
package com.renladex.smartcompass.freecompass.ui.lan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.smartcompass.freecompass.R;

public class ChangeLanguageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChangeLanguageAdapter.ViewHolder target;

  private View view2131296489;

  private View view2131296447;

  @UiThread
  public ChangeLanguageAdapter$ViewHolder_ViewBinding(final ChangeLanguageAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the row layout; the string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.rb_check_country, "field 'cbCountry' and method 'onRbClick'");
    target.cbCountry = Utils.castView(view, R.id.rb_check_country, "field 'cbCountry'", RadioButton.class);
    // Kept so unbind can remove this listener.
    view2131296489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRbClick();
      }
    });
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_item_country, "field 'tvCountry'", TextView.class);
    // The row container gets only a click listener and no field.
    view = Utils.findRequiredView(source, R.id.ll_item_country, "method 'onViewClicked'");
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeLanguageAdapter.ViewHolder target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbCountry = null;
    target.tvCountry = null;

    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
  }
}
