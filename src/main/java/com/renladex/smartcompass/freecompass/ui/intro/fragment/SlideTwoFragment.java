/*
 * Second intro slide fragment that only supplies its layout id. newInstances attaches an empty
 * arguments Bundle.
 */
package com.renladex.smartcompass.freecompass.ui.intro.fragment;

import android.os.Bundle;

import com.renladex.smartcompass.freecompass.R;
import com.renladex.smartcompass.freecompass.ui.base.BaseFragment;

public class SlideTwoFragment extends BaseFragment {

    public static SlideTwoFragment newInstances() {
        SlideTwoFragment fragment = new SlideTwoFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_slide_two;
    }

    /**
     * This slide needs no view setup or click wiring, so the hooks are empty.
     */
    @Override
    public void onCreateView() {
    }

    @Override
    public void setActionForViews() {

    }

}
