/*
 * Abstract base for map sub-views that supplies an empty onCreate, so subclasses need not override
 * it.
 */
package com.renladex.smartcompass.freecompass.ui.map;

import android.content.Context;

import com.renladex.smartcompass.freecompass.ui.base.BaseSubView;

public abstract class BaseMapSubView extends BaseSubView {

    public BaseMapSubView(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {

    }

}
