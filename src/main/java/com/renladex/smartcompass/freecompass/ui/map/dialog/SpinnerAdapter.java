/*
 * Supplies two fixed spinner entries, each an icon with a label, taken from parallel arrays
 * indexed by position. getView inflates a new row on every call rather than reusing convertView.
 * getItemId returns the position itself.
 */
package com.renladex.smartcompass.freecompass.ui.map.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renladex.smartcompass.freecompass.R;

public class SpinnerAdapter extends BaseAdapter {

    private Context context;
    int[] icons = {R.drawable.btn_google_map, R.drawable.btn_windy};
    String[] labels = {"Google map", "Windy"};

    public SpinnerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Fixed at 2 to match the lengths of icons and labels. Adding an entry means growing both
        // arrays and this count together, or getView indexes past an array end.
        return 2;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.adapter_spinner, null);

        ImageView icon = view.findViewById(R.id.iv_type_map);
        TextView label = view.findViewById(R.id.tv_type_map);

        icon.setImageResource(icons[position]);
        label.setText(labels[position]);

        return view;
    }
}
