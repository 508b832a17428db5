/*
 * Keeps a launch counter and a rated flag in preferences through PreferencesHelper. showAfter
 * bumps the counter and opens the dialog while the flag is unset. The dialog holds a RatingBar,
 * and OK sets the flag and reads the bar to choose between the store page and a feedback mail. The
 * setters return this, so options chain before showAfter.
 */
package com.renladex.smartcompass.freecompass.utils.rate;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import com.renladex.smartcompass.freecompass.data.local.preferences.PreferencesHelper;
import com.renladex.smartcompass.freecompass.utils.Communicate;
import com.utility.DebugLog;

/**
 * Star rating prompt. Each showAfter call counts a launch; from the given launch on, the dialog
 * shows until the user rates. More stars than the upper bound open the store page, otherwise a
 * feedback mail to the support address (force mode always opens the store).
 */
public class FiveStarsDialog implements DialogInterface.OnClickListener {
    private static final String KEY_LAUNCH_COUNT = "KEY_RATE_LAUNCH_COUNT";
    private static final String KEY_RATED = "KEY_RATE_DONE";

    private Context mContext;
    private String mSupportEmail;
    private PreferencesHelper mPreferencesHelper;
    private String mTitle;
    private String mRateText;
    private boolean isForceMode;
    /**
     * Ratings strictly above this go to the store; with the default 4 only five stars do, and four
     * stars send feedback.
     */
    private int mUpperBound = 4;
    /**
     * Set by show and read in onClick, so onClick relies on show having run first.
     */
    private RatingBar mRatingBar;

    public FiveStarsDialog(Context context, String supportEmail) {
        this.mContext = context;
        this.mSupportEmail = supportEmail;
        this.mPreferencesHelper = new PreferencesHelper(context);
    }

    public FiveStarsDialog setRateText(String rateText) {
        this.mRateText = rateText;
        return this;
    }

    public FiveStarsDialog setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public FiveStarsDialog setForceMode(boolean forceMode) {
        this.isForceMode = forceMode;
        return this;
    }

    public FiveStarsDialog setUpperBound(int upperBound) {
        this.mUpperBound = upperBound;
        return this;
    }

    public void showAfter(int launchCount) {
        // The counter grows on every call, even after rating, e.g. a stored 2 becomes 3 and
        // showAfter(3) then shows the dialog.
        int count = mPreferencesHelper.getIntegerSPR(KEY_LAUNCH_COUNT, mContext) + 1;
        mPreferencesHelper.setIntegerSPR(KEY_LAUNCH_COUNT, count, mContext);
        if (count >= launchCount && !mPreferencesHelper.getBooleanSPR(KEY_RATED, mContext)) {
            show();
        }
    }

    private void show() {
        mRatingBar = new RatingBar(mContext);
        mRatingBar.setNumStars(5);
        // Whole-star steps, so onClick compares a rating of 0 to 5 in steps of 1.
        mRatingBar.setStepSize(1f);
        FrameLayout frame = new FrameLayout(mContext);
        frame.addView(mRatingBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setMessage(mRateText)
                .setView(frame)
                .setPositiveButton(android.R.string.ok, this)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only OK marks the prompt done; Cancel has no listener, so the prompt returns on the next
        // qualifying launch.
        mPreferencesHelper.saveBooleanSPR(KEY_RATED, true, mContext);
        if (isForceMode || mRatingBar.getRating() > mUpperBound) {
            Communicate.rateApps(mContext);
        } else {
            sendFeedback();
        }
    }

    private void sendFeedback() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + mSupportEmail));
        // The subject is the app's label as the package manager reports it.
        intent.putExtra(Intent.EXTRA_SUBJECT, mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString());
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no mail app the failure is only logged, and the user sees nothing.
            DebugLog.loge(e);
        }
    }
}
