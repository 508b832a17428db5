/*
 * A dialog that lists the radar map types from CompassUtils in a two-column grid and forwards the
 * chosen type to a WindyListener. The adapter is built in onViewCreated, with this fragment as its
 * callback. When a row is tapped, the fragment hands the Windy to the listener and dismisses
 * itself. registerWindyListener has to be called before any row can be tapped, because onItemClick
 * calls the listener directly.
 */
package com.renladex.smartcompass.freecompass.ui.map.dialog;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.renladex.smartcompass.freecompass.R;
import com.renladex.smartcompass.freecompass.data.local.model.Windy;
import com.renladex.smartcompass.freecompass.ui.base.BaseDialogFragment;
import com.renladex.smartcompass.freecompass.ui.map.windymap.WindyListener;
import com.renladex.smartcompass.freecompass.utils.CompassUtils;
import com.utility.UtilsLib;

public class DialogWindyFragment extends BaseDialogFragment implements DialogWindyAdapter.WindyCallBack {

    @BindView(R.id.rv_dialog_windy)
    RecyclerView rvDialogWindy;

    private Context mContext;
    private DialogWindyAdapter mAdapter;
    private WindyListener mListener;

    public static DialogWindyFragment newInstance() {
        return new DialogWindyFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_windy_fragment;
    }

    @Override
    public void onViewCreated() {
        mContext = getContext();
        initRecyclerViews();
    }

    @Override
    public void setActionForViews() {

    }

    /**
     * Uses the context read in onViewCreated, so it runs only after getContext() has been stored.
     * The grid lays the types out two per row.
     */
    private void initRecyclerViews() {
        mAdapter = new DialogWindyAdapter(mContext, CompassUtils.getListTypeMapRadar(mContext), this);
        GridLayoutManager mlayoutManager = new GridLayoutManager(mContext, 2);
        rvDialogWindy.setLayoutManager(mlayoutManager);
        rvDialogWindy.setItemAnimator(new DefaultItemAnimator());
        rvDialogWindy.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(View view, Windy windy) {
        // Only the row background id is handled, and that is the view the adapter attaches its
        // listener to. With no network, a toast is shown, but the overlay is still requested and
        // the dialog is still dismissed.
        switch (view.getId()) {
            case R.id.ll_bg_type_windy:
                if (!UtilsLib.isNetworkConnect(mContext))
                    UtilsLib.showToast(mContext, mContext.getString(R.string.msg_network_not_found));
                mListener.onOverlayMap(windy);
                dismiss();
                break;
        }
    }

    public void registerWindyListener(final WindyListener mListener) {
        this.mListener = mListener;
    }

}
