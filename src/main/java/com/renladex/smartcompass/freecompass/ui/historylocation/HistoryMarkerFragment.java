/*
 * Shows saved location notes in a list, or an empty-state panel when there are none, and turns row
 * actions into dialogs and presenter calls. onCreateView builds a presenter, attaches this
 * fragment as its view, sets up the adapter and asks for data, which comes back through
 * setDataForViews. Deletes and edits change the adapter first and then persist through the
 * presenter. Tapping a note posts it on the default EventBus and asks MainActivity to show the
 * map.
 */
package com.renladex.smartcompass.freecompass.ui.historylocation;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renladex.smartcompass.freecompass.R;
import com.renladex.smartcompass.freecompass.data.local.model.LocationNote;
import com.renladex.smartcompass.freecompass.ui.base.BaseFragment;
import com.renladex.smartcompass.freecompass.ui.historylocation.adapter.HistoryAdapter;
import com.renladex.smartcompass.freecompass.ui.historylocation.fragment.UpdateLocationDialogFragment;
import com.renladex.smartcompass.freecompass.ui.main.MainActivity;
import com.renladex.smartcompass.freecompass.ui.settings.SettingActivity;
import com.renladex.smartcompass.freecompass.utils.DialogUtils;
import com.renladex.smartcompass.freecompass.utils.ads.Advertisement;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * A fragment that shows the location history.
 *
 **/

public class HistoryMarkerFragment extends BaseFragment implements HistoryMvp, HistoryListener {

    @BindView(R.id.rv_history_marker)
    RecyclerView rvHistoryMarker;
    @BindView(R.id.tv_no_location)
    TextView tvNoLocation;
    @BindView(R.id.fr_native_ads_history)
    FrameLayout frNativeAdsHistory;
    @BindView(R.id.ll_no_location)
    LinearLayout llNoLocation;

    private HistoryPresenter mPresenter;
    /**
     * The same list object is given to the adapter; setDataForViews refills it in place instead of
     * assigning a new list.
     */
    private List<LocationNote> listLocationNote = new ArrayList<>();
    private HistoryAdapter mAdapter;
    private Context mContext;

    /**
     * init adapter
     */
    private void initRecyclerViews() {
        // The fragment itself is passed as the HistoryListener, so row clicks and long clicks come
        // back to the overrides below.
        mAdapter = new HistoryAdapter(mContext, listLocationNote, this);
        LinearLayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(mContext);
        rvHistoryMarker.setLayoutManager(mLayoutManager);
        rvHistoryMarker.setItemAnimator(new DefaultItemAnimator());
        rvHistoryMarker.setAdapter(mAdapter);
    }

    /**
     * dialog to delete all data
     */
    private void showDialogClearItems() {
        DialogUtils.showDeleteLocationDialog(mContext, true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button clears the data. This method never touches the adapter,
                // so the list on screen changes only when setDataForViews runs again.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    mPresenter.clearAllLocationNote();
                }
            }
        });
    }

    /**
     * clear list location
     */
    @OnClick(R.id.btn_clear_location)
    void onClearItems() {
        showDialogClearItems();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_history_location, menu);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_location_notes_history;
    }

    @Override
    public void onCreateView() {
        // Order matters: the presenter must be attached before fetchData, which hands its result
        // to getMvpView(), and the adapter must exist before setDataForViews calls
        // notifyDataSetChanged on it.
        mContext = getContext();
        mPresenter = new HistoryPresenter(mContext);
        mPresenter.attachView(this);
        initRecyclerViews();
        mPresenter.fetchData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching also unregisters the presenter from EventBus, so it stops reloading data after
        // the views are gone.
        mPresenter.detachView();
    }

    /**
     * The note is posted sticky before the switch, so the map picks it up once it knows the
     * current location; the cast throws ClassCastException unless the
     * context is a MainActivity.
     */
    @Override
    public void onItemHistoryClick(LocationNote locationNote) {
        //send data to mapFragment
        EventBus.getDefault().postSticky(locationNote);
        //switch mapFragment
        ((MainActivity) mContext).showMap();

    }

    @Override
    public void onItemHistoryLongClick(LocationNote locationNote) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_clear_item) {
            showDialogClearItems();
        }
        // Returns true for every item, so any selection counts as handled.
        return true;
    }

    @Override
    public void onUpdateLocation(LocationNote locationNote) {
        mAdapter.notifyItemUpdateAdapter(locationNote);
        mPresenter.updateLocationNote(locationNote);
    }

    @OnClick(R.id.iv_settings)
    public void onViewClicked() {
        mContext.startActivity(SettingActivity.getIntent(mContext));
    }

    @Override
    public void setActionForViews() {
        Advertisement.showNativeAdTopHome(mContext, frNativeAdsHistory, null);
    }

    @Override
    public void setDataForViews(List<LocationNote> locationNotes) {
        // Example: an empty result shows llNoLocation and hides the list, while three notes hide
        // the panel and show the list. In both cases the backing list is cleared and refilled.
        if (locationNotes.size() == 0) {
            llNoLocation.setVisibility(View.VISIBLE);
            rvHistoryMarker.setVisibility(View.GONE);
        } else {
            llNoLocation.setVisibility(View.GONE);
            rvHistoryMarker.setVisibility(View.VISIBLE);
        }
        listLocationNote.clear();
        listLocationNote.addAll(locationNotes);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDialogDeleteLocation(final LocationNote locationNote, final int position) {
        DialogUtils.showDeleteLocationDialog(mContext, false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // The row is removed from the adapter by the position captured when the dialog
                    // opened, before the database delete by note id.
                    mAdapter.notifyItemRemovedAdapter(position);
                    mPresenter.deleteAtItemLocation(locationNote);
                }
            }
        });
    }

    @Override
    public void showDialogUpdateLocation(LocationNote locationNote, int position) {
        // Only the note id is passed, and registering this fragment lets the dialog call back
        // through HistoryListener.
        UpdateLocationDialogFragment mFragment = UpdateLocationDialogFragment.newInstance(locationNote.id);
        mFragment.registerHistoryListener(this);
        mFragment.show(getFragmentManager(), "TAG_SORT");
    }
}
