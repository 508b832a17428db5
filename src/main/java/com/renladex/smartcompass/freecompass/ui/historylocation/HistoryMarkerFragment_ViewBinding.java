/*
 * Connects HistoryMarkerFragment to its inflated layout. It looks up the four bound views by id,
 * stores them in the fragment's fields, and attaches click listeners that forward to onClearItems
 * and onViewClicked. The two clicked views are kept in fields so that unbind can detach their
 * listeners. unbind must run at most once, and a second call throws.
 */
package com.renladex.smartcompass.freecompass.ui.historylocation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.smartcompass.freecompass.R;

public class HistoryMarkerFragment_ViewBinding implements Unbinder {
    private HistoryMarkerFragment target;

    private View view2131296320;
    private View view2131296428;

    @UiThread
    public HistoryMarkerFragment_ViewBinding(final HistoryMarkerFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type; the string names the field for that error message.
        target.rvHistoryMarker = Utils.findRequiredViewAsType(source, R.id.rv_history_marker, "field 'rvHistoryMarker'", RecyclerView.class);
        target.tvNoLocation = Utils.findRequiredViewAsType(source, R.id.tv_no_location, "field 'tvNoLocation'", TextView.class);
        target.frNativeAdsHistory = Utils.findRequiredViewAsType(source, R.id.fr_native_ads_history, "field 'frNativeAdsHistory'", FrameLayout.class);
        target.llNoLocation = Utils.findRequiredViewAsType(source, R.id.ll_no_location, "field 'llNoLocation'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_clear_location, "method 'onClearItems'");
        view2131296320 = view;
        // DebouncingOnClickListener ignores a second click that arrives right after the first, so
        // a quick double tap runs onClearItems once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClearItems();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_settings, "method 'onViewClicked'");
        view2131296428 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryMarkerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first so that a repeat call fails at the check above. The fields
        // and listeners are then nulled so the views no longer reference the fragment.
        this.target = null;

        target.rvHistoryMarker = null;
        target.tvNoLocation = null;
        target.frNativeAdsHistory = null;
        target.llNoLocation = null;

        view2131296320.setOnClickListener(null);
        view2131296320 = null;
        view2131296428.setOnClickListener(null);
        view2131296428 = null;
    }
}
