/*
 * Shows the device's hardware sensors in a RecyclerView, one row per Sensor. The adapter inflates
 * the item layout for each new row. SensorHolder binds its two text views through ButterKnife, and
 * each bind writes that sensor's name and vendor into them.
 */
package com.renladex.smartcompass.freecompass.ui.settings.adapter;

import android.content.Context;
import android.hardware.Sensor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renladex.smartcompass.freecompass.R;
import com.renladex.smartcompass.freecompass.ui.customview.TextViewLight;

import java.util.List;

public class AdapterSensor extends RecyclerView.Adapter<AdapterSensor.SensorHolder> {

    /**
     * The caller's list is stored as is, not copied, so later changes to it reach the RecyclerView
     * only after a notify call.
     */
    private List<Sensor> listSensor;

    private Context context;

    public AdapterSensor(Context context, List<Sensor> listSensor) {
        this.context = context;
        this.listSensor = listSensor;
    }

    @Override
    public int getItemCount() {
        return listSensor.size();
    }

    @Override
    public void onBindViewHolder(SensorHolder holder, int position) {
        holder.tvTitleSensor.setText(listSensor.get(position).getName());
        // The second view shows the vendor string.
        holder.tvStateSensor.setText(listSensor.get(position).getVendor());
    }

    @Override
    public SensorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row's layout params are read against it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sensor, parent, false);
        return new SensorHolder(view);
    }

    public class SensorHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title_sensor)
        TextView tvTitleSensor;
        @BindView(R.id.tv_state_sensor)
        TextViewLight tvStateSensor;

        public SensorHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
