/*
 * Dialog that lets the user pick an app language from a ChangeLanguageAdapter list. onViewCreated
 * seeds the adapter with the stored position and LocaleHelper's names. If OK finds the adapter's
 * position differs from the stored one, it saves it, applies the locale to the activity and to the
 * application context, then dismisses and restarts the app after one second. Cancel, or OK with no
 * change, only dismisses.
 */
package com.renladex.smartcompass.freecompass.ui.lan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renladex.smartcompass.freecompass.R;
import com.renladex.smartcompass.freecompass.ui.base.BaseDialogFragment;
import com.renladex.smartcompass.freecompass.ui.main.MainActivity;

public class ChangeLanguageDialogFragment extends BaseDialogFragment {
    @BindView(R.id.rv_country_dialog)
    RecyclerView rvChangeLanguage;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    private ChangeLanguageAdapter adapter;
    private Context mContext;

    private void changeLanguage(int position, String language) {
        // The position is saved first so the restarted app and the next dialog read the new
        // choice. The display name is then mapped to a language code before it is applied.
        LocaleHelper.setSelectedLanguagePosition(position, mContext);
        String lang = LocaleHelper.getLanguageCodeByDisplayName(language);
        LocaleHelper.setNewLocale(getActivity(), lang);
        LocaleHelper.applyLanguageForApplicationContext(lang);
        restartToApplyLanguage();
    }

    private void initData() {
        adapter = new ChangeLanguageAdapter();
        // Set before updateData so the rows bind with the stored language checked.
        adapter.selectedLanguagePosition = LocaleHelper.getSelectedLanguagePosition(mContext);
        adapter.updateData(LocaleHelper.getListCountries());
        rvChangeLanguage.setAdapter(adapter);
        rvChangeLanguage.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    public static void restartApp(FragmentActivity activity, Class<?> activityClass) {

        if (activity != null) {
            Intent intent = new Intent(activity, activityClass);

            // NEW_TASK with CLEAR_TASK drops the existing back stack, so MainActivity starts
            // alone.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);

            // Ends the process after launching, so everything reloads under the new locale. A null
            // activity skips both steps.
            Runtime.getRuntime().exit(0);
        }
    }

    private void restartToApplyLanguage() {
        // Captured before dismiss so the delayed task does not depend on the fragment still being
        // attached.
        final FragmentActivity activity = getActivity();
        this.dismiss();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                restartApp(activity, MainActivity.class);
            }
        }, 1000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_language_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NORMAL, R.style.RadioButton);
    }

    @Override
    public void onViewCreated() {
        mContext = getContext();
        initData();
    }

    @Override
    public void setActionForViews() {

    }

    @OnClick({R.id.tv_ok, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // Only a changed selection takes the save-and-restart path; an unchanged one just
                // closes the dialog.
                if (adapter.selectedLanguagePosition != LocaleHelper.getSelectedLanguagePosition(mContext)) {
                    changeLanguage(adapter.selectedLanguagePosition, adapter.getSelectedLanguage());
                } else {
                    this.dismiss();
                }
                break;
            case R.id.tv_cancel:
                this.dismiss();
                break;
        }
    }
}
