/*
 * Lists language names in a RecyclerView with a single checked radio button. The public
 * selectedLanguagePosition is the one shared state: the owning dialog seeds it, every row compares
 * against it when bound, a tap on a row or its button moves it, and getSelectedLanguage reads the
 * name at that index.
 */
package com.renladex.smartcompass.freecompass.ui.lan;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renladex.smartcompass.freecompass.BaseApplication;
import com.renladex.smartcompass.freecompass.R;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;

public class ChangeLanguageAdapter extends RecyclerView.Adapter<ChangeLanguageAdapter.ViewHolder> {
    ArrayList<String> languageNames;
    /**
     * Index into languageNames. Set it before updateData so the first binding checks the right
     * row.
     */
    public int selectedLanguagePosition;

    public ArrayList<String> getDataSet() {
        return languageNames;
    }

    public ChangeLanguageAdapter() {
        languageNames = new ArrayList<>();
        selectedLanguagePosition = 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_country)
        TextView tvCountry;
        @BindView(R.id.rb_check_country)
        RadioButton cbCountry;

        /**
         * Row index captured at bind time; the click handlers write it into
         * selectedLanguagePosition.
         */
        private int position;
        public boolean isSelected = false;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindView(int position) {
            this.position = position;
            tvCountry.setText(languageNames.get(position));
            isSelected = position == selectedLanguagePosition;
            cbCountry.setChecked(isSelected);
        }

        @OnClick(R.id.rb_check_country)
        public void onRbClick() {
            // Only the old row is rebound, which unchecks it, while this row's button is checked
            // directly. Example: with 0 selected, tapping row 2 sets the position to 2, row 0
            // rebinds unchecked, and row 2 shows checked.
            int lastSelectedPosition = selectedLanguagePosition;
            selectedLanguagePosition = position;
            notifyItemChanged(lastSelectedPosition);
            cbCountry.setChecked(true);
        }

        @OnClick(R.id.ll_item_country)
        public void onViewClicked() {
            // Same steps as onRbClick, so tapping anywhere on the row selects it.
            int lastSelectedPosition = selectedLanguagePosition;
            selectedLanguagePosition = position;
            notifyItemChanged(lastSelectedPosition);
            cbCountry.setChecked(true);
        }
    }

    @Override
    public int getItemCount() {
        return languageNames.size();
    }

    /**
     * Assumes selectedLanguagePosition is a valid index whenever the list has items. An empty list
     * yields the lbl_default string instead.
     */
    public String getSelectedLanguage() {
        if (!CollectionUtils.isEmpty(languageNames)) {
            return languageNames.get(selectedLanguagePosition);
        }
        return BaseApplication.getAppContext().getString(R.string.lbl_default);
    }

    public void updateData(ArrayList<String> dataList) {
        // Keeps the passed list itself, so getDataSet returns that same object.
        this.languageNames = dataList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ChangeLanguageAdapter.ViewHolder holder, int position) {
        holder.bindView(position);
    }

    @NonNull
    @Override
    public ChangeLanguageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lan_dialog, parent, false);
        ChangeLanguageAdapter.ViewHolder vh = new ChangeLanguageAdapter.ViewHolder(view);
        return vh;
    }
}
