/*
 * Supplies a three-page pager for the lock screen: pages 0 and 2 inflate the same side layout, and
 * page 1 holds the compass. Building page 1 copies its views into fields, so setTimeClockView and
 * setValueCompass change nothing until that page exists. The host sets the clock once, then calls
 * setValueCompass for each heading update. Taps on the open and rate buttons go to the
 * LockScreenListener given at construction.
 */
package com.renladex.smartcompass.freecompass.ui.lockscreen.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renladex.smartcompass.freecompass.R;
import com.renladex.smartcompass.freecompass.ui.customview.TextViewLight;
import com.renladex.smartcompass.freecompass.ui.customview.shimmer.Shimmer;
import com.renladex.smartcompass.freecompass.ui.customview.shimmer.ShimmerTextView;
import com.renladex.smartcompass.freecompass.utils.CompassUtils;
import com.utility.UtilsLib;

public class AdapterLockScreen extends PagerAdapter {
    private Context mContext;
    private ImageView ivCompass;
    /**
     * These point at views of page 1 once it is built and stay null before that, which is why the
     * update methods test them.
     */
    private TextView tvDateTime, tvHourlyTime, tvTemperatureCompass;
    private ViewPager viewPager;
    private ShimmerTextView shimmerTextView;
    private Shimmer mShimmer;
    private LockScreenListener mListener;
    private FrameLayout btnOpenApp, btnRateApp, frCompassDialLock;

    public AdapterLockScreen(Context context, ViewPager viewPager, LockScreenListener listener) {
        this.mContext = context;
        this.viewPager = viewPager;
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        // The compass page sits at index 1, with a side page at 0 and another at 2.
        return 3;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This placeholder is returned only for a position outside 0 to 2 and is never added to
        // the collection.
        View view = new View(mContext);
        ViewHolder holder;
        switch (position) {
            case 0:
                view = inflater.inflate(R.layout.lock_screen_right, null);
                // Each inflated page is added at index 0 of the pager and returned as its own key,
                // which isViewFromObject and destroyItem rely on.
                collection.addView(view, 0);
                break;

            case 1:
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.lock_screen_layout, null);
                collection.addView(view, 0);
                // Only page 1 wires fields and listeners, with a fresh ViewHolder each time, so
                // rebuilding the page repoints the fields to the new views.
                initPageCompass(view, holder);
                break;

            case 2:
                view = inflater.inflate(R.layout.lock_screen_right, null);
                collection.addView(view, 0);
                break;
        }
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    /**
     * Holds the lookups of one compass page while initPageCompass wires it; nothing keeps it after
     * that call.
     */
    public class ViewHolder {
        FrameLayout frCompassDialLock;
        TextViewLight tvTemperatureCompass;
        TextViewLight tvHourlyTime;
        ShimmerTextView shimmerTextView;
        TextViewLight tvDateTime;
        ImageView ivCompass;
        private FrameLayout btnOpenApp, btnRateApp;
    }


    public void setTimeClockView() {
        // Does nothing until page 1 is built; the service calls it once after setAdapter and again
        // on each time tick.
        if (tvHourlyTime != null && tvDateTime != null) {
            tvHourlyTime.setText(UtilsLib.getDateTime(System.currentTimeMillis(), "HH:mm"));
            tvDateTime.setText(UtilsLib.getDateTime(System.currentTimeMillis(), "EEE, MMM dd yyyy"));
        }
    }

    /**
     * Set angle & heading text for dail compass
     *
     * @param currentDegress : currentDegress as header in dail compass.
     */
    public void setValueCompass(int currentDegress, int startDegress, String currentDirection) {
        if (tvTemperatureCompass != null  && frCompassDialLock != null) {
            tvTemperatureCompass.setText(CompassUtils.getHeadingText(currentDegress, mContext));
            // The dial pivots at its centre and turns from startDegress to the negated heading, so
            // it turns against the heading: start 30 and heading 90 animate from 30 to -90 over
            // one second.
            RotateAnimation animation = new RotateAnimation(startDegress, -currentDegress, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(1000);
            // fillAfter keeps the dial at the final angle after the animation ends instead of
            // snapping back.
            animation.setFillAfter(true);
            ivCompass.startAnimation(animation);
        }
    }

    private void initPageCompass(View view, ViewHolder holder) {
        holder.frCompassDialLock = view.findViewById(R.id.fr_compass_dial_lock);
        holder.tvDateTime = view.findViewById(R.id.tv_date_time);
        holder.tvHourlyTime = view.findViewById(R.id.tv_hourly_time);
        holder.tvTemperatureCompass = view.findViewById(R.id.tv_temperature_compass);
        holder.shimmerTextView = view.findViewById(R.id.tv_slide_un_lock);
        holder.ivCompass = view.findViewById(R.id.iv_image_dial);
        holder.btnOpenApp = view.findViewById(R.id.btn_open_app);
        holder.btnRateApp = view.findViewById(R.id.btn_rate_app);

        // Copies go to fields so updates from outside the pager can reach this page.
        tvTemperatureCompass = holder.tvTemperatureCompass;
        frCompassDialLock = holder.frCompassDialLock;
        tvHourlyTime = holder.tvHourlyTime;
        tvDateTime = holder.tvDateTime;
        ivCompass = holder.ivCompass;

        setTimeClockView();

        // A new Shimmer is made each time page 1 is built, and it starts only when the
        // slide-to-unlock text exists.
        mShimmer = new Shimmer();
        if (holder.shimmerTextView != null)
            mShimmer.start(holder.shimmerTextView);

        // Clicks are ignored when no listener was given.
        holder.btnRateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null){
                    mListener.rateApp();
                }
            }
        });

        holder.btnOpenApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null){
                    mListener.openApp();
                }
            }
        });
    }

    public interface LockScreenListener {
        void onLock();
        void rateApp();
        void openApp();
    }
}
