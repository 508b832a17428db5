/*
 * Shows a swipeable list of saved location notes, one row per note, with its address and how long
 * ago it was created. Row taps, long presses and the edit and delete icons forward the note and
 * its position to the HistoryListener. The caller later applies the result through
 * notifyItemRemovedAdapter or notifyItemUpdateAdapter, which change the shared list in place and
 * close any swiped-open row. An edit click must come before its matching update call, since the
 * update reuses the remembered position.
 */
package com.renladex.smartcompass.freecompass.ui.historylocation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.renladex.smartcompass.freecompass.R;
import com.renladex.smartcompass.freecompass.data.local.model.LocationNote;
import com.renladex.smartcompass.freecompass.ui.historylocation.HistoryListener;
import com.renladex.smartcompass.freecompass.utils.Utils;
import com.renladex.smartcompass.freecompass.utils.ads.Advertisement;

import java.util.List;

public class HistoryAdapter extends RecyclerSwipeAdapter<HistoryAdapter.HistoryHolder> {

    private Context mContext;
    private List<LocationNote> listLocationNote;
    private HistoryListener mListener;

    /**
     * Row index of the last edit icon tapped, 0 before any edit; notifyItemUpdateAdapter writes
     * into this slot.
     */
    int editPosition = 0;

    public HistoryAdapter(Context mContext, List<LocationNote> listLocationNote, HistoryListener mListener) {
        this.mContext = mContext;
        this.listLocationNote = listLocationNote;
        this.mListener = mListener;
    }


    @Override
    public int getItemCount() {
        return listLocationNote.size();
    }

    public void notifyItemRemovedAdapter(int pos) {
        // pos must be a valid index; removing first keeps getItemCount in step with the removal
        // notice.
        listLocationNote.remove(pos);
        notifyItemRemoved(pos);
        // Rows are rebound from pos onward because each row's listeners capture its position at
        // bind time: after removing index 2 of 5, old rows 3 and 4 would otherwise still report 3
        // and 4 instead of 2 and 3.
        notifyItemRangeChanged(pos, listLocationNote.size());
        mItemManger.closeAllItems();
    }

    public void notifyItemUpdateAdapter(LocationNote locationNote) {
        listLocationNote.set(editPosition, locationNote);
        notifyItemChanged(editPosition);
        mItemManger.closeAllItems();
    }

    public void setSelectedItem(int selectedItem) {
        LocationNote locationNote = listLocationNote.get(selectedItem);
    }

    @Override
    public void onBindViewHolder(HistoryHolder holder, final int position) {
        holder.tvAddressLocation.setText(listLocationNote.get(position).address);

        holder.llDetailsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItemHistoryClick(listLocationNote.get(position));
            }
        });

        holder.ivDeleteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.showDialogDeleteLocation(listLocationNote.get(position), position);
            }
        });

        holder.ivEditItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editPosition = position;
                mListener.showDialogUpdateLocation(listLocationNote.get(position),
                        position);
            }
        });

        // Passes elapsed milliseconds, not a timestamp: a note created at 1,000,000 ms and shown
        // at 1,060,000 ms sends 60,000.
        holder.tvRecentTimeLocation.setText(Utils.getRecentTimeLocation(System.currentTimeMillis() - listLocationNote.get(position).createdTimeMillis, mContext));

        holder.llDetailsItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mListener.onItemHistoryLongClick(listLocationNote.get(position));
                // Consumes the long press, so releasing it does not also count as a click.
                return true;
            }
        });

        // Only the first row hosts the native ad; other rows hide the frame explicitly, or a
        // recycled holder that last showed row 0 would keep the ad visible.
        if (position == 0) {
            holder.frNativeAdItem.setVisibility(View.VISIBLE);
            Advertisement.showNativeAdTopHome(mContext, holder.frNativeAdItem, null);
        } else {
            holder.frNativeAdItem.setVisibility(View.GONE);
        }

        // Registers this row's swipe layout with the swipe library's item manager, which tracks
        // open and closed rows by position.
        mItemManger.bindView(holder.itemView, position);
    }

    @Override
    public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_location_note, parent, false);
        return new HistoryHolder(view);
    }


    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same SwipeLayout id, so the position is ignored.
        return R.id.swipe_item_history;
    }

    public class HistoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_address_location)
        TextView tvAddressLocation;
        @BindView(R.id.tv_recent_time_location)
        TextView tvRecentTimeLocation;
        @BindView(R.id.iv_edit_item_location)
        ImageView ivEditItem;
        @BindView(R.id.iv_delete_item_location)
        ImageView ivDeleteItem;
        @BindView(R.id.swipe_item_history)
        SwipeLayout swipeItemHistory;
        @BindView(R.id.ll_details_item)
        RelativeLayout llDetailsItem;
        @BindView(R.id.fr_native_item)
        FrameLayout frNativeAdItem;

        public HistoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
