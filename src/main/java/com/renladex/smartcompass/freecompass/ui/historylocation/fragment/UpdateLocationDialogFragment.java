/*
 * Shows a dialog for renaming the address of one saved location note, identified by an id passed
 * through the fragment arguments. When the base class reports the view ready, a presenter is
 * created and attached, loads the note and fills the text box. The Update button hands the edited
 * text, the id and the registered HistoryListener to the presenter, then closes the dialog. Update
 * is enabled only while the trimmed text is non-empty, and registerHistoryListener must be called
 * before it is pressed, since the listener is passed on as is.
 */
package com.renladex.smartcompass.freecompass.ui.historylocation.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.renladex.smartcompass.freecompass.R;
import com.renladex.smartcompass.freecompass.data.local.model.LocationNote;
import com.renladex.smartcompass.freecompass.ui.base.BaseDialogFragment;
import com.renladex.smartcompass.freecompass.ui.historylocation.HistoryListener;
import com.renladex.smartcompass.freecompass.ui.historylocation.HistoryMarkerFragment;

public class UpdateLocationDialogFragment extends BaseDialogFragment implements UpdateMvp {

    private UpdateLocationPresenter mPresenter;
    private Context mContext;
    private HistoryListener mListener;
    private long locationNoteId = 0L;

    @BindView(R.id.et_address_dialog)
    EditText etAddressDialog;

    @BindView(R.id.tv_cancel_dialog)
    TextView tvCancelDialog;

    @BindView(R.id.tv_update_address_dialog)
    TextView tvUpdateAddressDialog;

    /**
     * Keeping the id in the arguments bundle lets it survive the fragment being recreated by the
     * system.
     */
    public static UpdateLocationDialogFragment newInstance(long locationNoteId) {
        UpdateLocationDialogFragment frag = new UpdateLocationDialogFragment();
        Bundle args = new Bundle();
        args.putLong("KEY_ID_LOCATION_NOTE", locationNoteId);
        frag.setArguments(args);
        return (frag);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();

        // Falls back to id 0 when no arguments were set, for example when the fragment was built
        // without newInstance.
        locationNoteId = (getArguments() == null) ? 0 : getArguments().getLong("KEY_ID_LOCATION_NOTE");
    }

    @Override
    public void onDestroyView() {
        // Pairs with attachView in onViewCreated, so the presenter is detached before the views it
        // fills are torn down.
        mPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @OnTextChanged(R.id.et_address_dialog)
    void onTextChangeAddressLocation() {
        // Trimmed, so text of only spaces such as '   ' counts as empty and greys out the button.
        boolean isDataEmpty = etAddressDialog.getText().toString().trim().length() == 0;

        if (isDataEmpty) {
            tvUpdateAddressDialog.setEnabled(false);
            tvUpdateAddressDialog.setBackgroundResource(R.drawable.bg_btn_grey);
        } else {
            tvUpdateAddressDialog.setEnabled(true);
            tvUpdateAddressDialog.setBackgroundResource(R.drawable.bg_btn_red);
        }
    }

    @OnClick({R.id.tv_cancel_dialog, R.id.tv_update_address_dialog})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_dialog:
                dismiss();
                break;
            case R.id.tv_update_address_dialog:
                // The untrimmed text is sent, so ' Home ' is passed on with its spaces.
                String addressLocation = etAddressDialog.getText().toString();
                mPresenter.updateLocationById(locationNoteId, addressLocation, mListener);
                // The listener has already been called by the presenter by the time the dialog
                // closes.
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_update_location_fragment;
    }

    @Override
    public void onViewCreated() {
        // A new presenter is made for each created view; initData then fills the text box from the
        // stored note.
        mPresenter = new UpdateLocationPresenter(mContext);
        mPresenter.attachView(this);
        mPresenter.initData(locationNoteId);
    }

    @Override
    public void setActionForViews() {

    }

    public void registerHistoryListener(HistoryMarkerFragment listener) {
        mListener = listener;
    }

    @Override
    public void setDataForViews(LocationNote locationNote) {
        // An unknown id yields no note, which leaves the field empty.
        if (locationNote == null) {
            return;
        }

        etAddressDialog.setText(locationNote.address);
        // Places the cursor after the loaded address.
        etAddressDialog.setSelection(etAddressDialog.length());
    }
}
