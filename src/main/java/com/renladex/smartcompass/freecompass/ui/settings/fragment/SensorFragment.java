/*
 * Lists the device's sensors in a vertical RecyclerView, under a toolbar whose back button leaves
 * the screen. onCreateView captures the context, builds a CompassSensorManager from it, and hands
 * that manager's sensor list to a new AdapterSensor. setActionForViews makes the toolbar's
 * navigation button pop the activity's fragment back stack.
 */
package com.renladex.smartcompass.freecompass.ui.settings.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.renladex.smartcompass.freecompass.R;
import com.renladex.smartcompass.freecompass.ui.base.BaseFragment;
import com.renladex.smartcompass.freecompass.ui.controllers.CompassSensorManager;
import com.renladex.smartcompass.freecompass.ui.settings.adapter.AdapterSensor;

public class SensorFragment extends BaseFragment {

    @BindView(R.id.toolbar_sensor)
    Toolbar toolbarSensor;
    @BindView(R.id.rv_list_sensor)
    RecyclerView rvListSensor;
    private CompassSensorManager mSensorManager;
    private AdapterSensor mAdapter;
    private Context mContext;


    /**
     * Reads mContext, mSensorManager and rvListSensor, so it only works once all three are set;
     * otherwise it throws a NullPointerException.
     */
    private void initRecyclerViews() {
        mAdapter = new AdapterSensor(mContext, mSensorManager.getListSensor());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rvListSensor.setLayoutManager(layoutManager);
        rvListSensor.setAdapter(mAdapter);
    }

    /**
     * The arguments are an empty Bundle, and nothing in this class reads them.
     */
    public static SensorFragment newInstance(){
        SensorFragment sensorFragment = new SensorFragment();
        Bundle args = new Bundle();
        sensorFragment.setArguments(args);
        return sensorFragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_sensor;
    }

    @Override
    public void onCreateView() {
        // Must come first, because the next two lines both read mContext.
        mContext = getContext();
        mSensorManager = new CompassSensorManager(mContext);
        initRecyclerViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setActionForViews() {
        toolbarSensor.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops the activity's latest back stack entry, which removes this fragment if it
                // was the last one pushed.
                mActivity.getSupportFragmentManager().popBackStack();
            }
        });

    }
}
