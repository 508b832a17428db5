/*
 * Last intro slide fragment, holding only its layout id. newInstances attaches an empty arguments
 * Bundle.
 */
package com.renladex.smartcompass.freecompass.ui.intro.fragment;

import android.os.Bundle;

import com.renladex.smartcompass.freecompass.R;
import com.renladex.smartcompass.freecompass.ui.base.BaseFragment;

public class SlideThirdFragment extends BaseFragment {

    public static SlideThirdFragment newInstances() {
        SlideThirdFragment fragment = new SlideThirdFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_slide_third;
    }

    /**
     * No views need setup or actions, so both hooks are left empty.
     */
    @Override
    public void onCreateView() {

    }

    @Override
    public void setActionForViews() {

    }
}
