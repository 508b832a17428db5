// Stand-in for daimajia's RecyclerSwipeAdapter: a RecyclerView adapter whose item manager tracks the rows' SwipeLayouts.
package com.daimajia.swipe.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daimajia.swipe.SwipeLayout;

import java.util.HashMap;
import java.util.Map;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public ItemManager mItemManger = new ItemManager();

    public abstract int getSwipeLayoutResourceId(int position);

    public class ItemManager {
        // Each bound row's SwipeLayout and the position it shows.
        private final Map<SwipeLayout, Integer> mLayouts = new HashMap<>();

        // A recycled row now showing another position starts closed.
        public void bindView(View view, int position) {
            View found = view.findViewById(getSwipeLayoutResourceId(position));
            if (!(found instanceof SwipeLayout)) return;
            Integer last = mLayouts.put((SwipeLayout) found, position);
            if (last != null && last != position) ((SwipeLayout) found).close();
        }

        public void closeAllItems() {
            for (SwipeLayout layout : mLayouts.keySet()) layout.close();
        }
    }
}
