/*
 * Shows Windy entries as rows with a title, an icon and a background, and reports taps through
 * WindyCallBack. Each bind fills a row from the list entry at its position and attaches a click
 * listener that passes the tapped view and the entry to the callback. It then styles the row by
 * comparing the entry's type with the type stored in DataHelper. The item count is the current
 * size of the list given to the constructor.
 */
package com.renladex.smartcompass.freecompass.ui.map.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renladex.smartcompass.freecompass.R;
import com.renladex.smartcompass.freecompass.data.local.greendao.DataHelper;
import com.renladex.smartcompass.freecompass.data.local.model.Windy;

import java.util.List;

public class DialogWindyAdapter extends RecyclerView.Adapter<DialogWindyAdapter.DialogWindyHolder> {

    private Context mContext;
    private List<Windy> listTypeWindy;
    private WindyCallBack mListener;
    /**
     * Read on every bind to learn the currently selected windy type; created once in the
     * constructor from the same context.
     */
    private DataHelper mDataHelper;

    public DialogWindyAdapter(Context mContext, List<Windy> mList, WindyCallBack mListener) {
        this.mContext = mContext;
        this.listTypeWindy = mList;
        this.mListener = mListener;
        mDataHelper = new DataHelper(mContext);
    }

    @Override
    public DialogWindyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_type_windy, parent, false);
        return new DialogWindyHolder(view);
    }

    @Override
    public void onBindViewHolder(DialogWindyHolder mHolder, int mPosition) {
        mHolder.tvTypeWindy.setText(listTypeWindy.get(mPosition).title);
        mHolder.ivThumbnailTypeMap.setImageResource(listTypeWindy.get(mPosition).icon);
        mHolder.llBgTypeWindy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener keeps the position it was bound with. Recycled holders are rebound,
                // and each rebind attaches a new listener for the row's current position.
                mListener.onItemClick(v, listTypeWindy.get(mPosition));
            }
        });
        fetchAdapter(listTypeWindy.get(mPosition).type, mHolder);
    }

    /**
     * Highlights the row whose type matches the stored windy type, ignoring case, with white text
     * on the black background. Every other row gets black text on the white-bordered background.
     * Both branches set both the text colour and the background, so a recycled holder never keeps
     * the highlight of the row it showed before.
     */
    private void fetchAdapter(String type, DialogWindyHolder mHolder) {
        if (mDataHelper.getTypeWindy().equalsIgnoreCase(type)) {
            mHolder.tvTypeWindy.setTextColor(Color.WHITE);
            mHolder.llBgTypeWindy.setBackgroundResource(R.drawable.bg_color_black);
        } else {
            mHolder.tvTypeWindy.setTextColor(Color.BLACK);
            mHolder.llBgTypeWindy.setBackgroundResource(R.drawable.bg_border_white);
        }
    }

    @Override
    public int getItemCount() {
        return listTypeWindy.size();
    }

    public class DialogWindyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_type_windy)
        TextView tvTypeWindy;
        @BindView(R.id.iv_thumbnail_type_map)
        ImageView ivThumbnailTypeMap;
        @BindView(R.id.ll_bg_type_windy)
        LinearLayout llBgTypeWindy;

        public DialogWindyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the tapped view and its Windy entry. The view is the row background, and
     * DialogWindyFragment switches on that view's id.
     */
    public interface WindyCallBack {
        void onItemClick(View view, Windy windy);
    }
}
