/*
 * Intro slide fragment whose only job is to name its layout. newInstances gives it an empty
 * arguments Bundle.
 */
package com.renladex.smartcompass.freecompass.ui.intro.fragment;

import android.os.Bundle;

import com.renladex.smartcompass.freecompass.R;
import com.renladex.smartcompass.freecompass.ui.base.BaseFragment;

public class SlideFirstFragment extends BaseFragment {

    public static SlideFirstFragment newInstances() {
        SlideFirstFragment fragment = new SlideFirstFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_slide_first;
    }

    /**
     * This slide has nothing to set up or wire, so both hooks stay empty.
     */
    @Override
    public void onCreateView() {

    }

    @Override
    public void setActionForViews() {

    }
}
