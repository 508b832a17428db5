/*
 * Runs the first-launch intro slideshow on AppIntro and hands the decision to IntroPresenter:
 * onCreate builds the presenter, which either adds the three slides or, if its stored boolean is
 * already set, jumps straight to MainActivity. Done stores that boolean so later launches skip the
 * intro. Skip and the presenter's redirect only open MainActivity and finish this activity.
 */
package com.renladex.smartcompass.freecompass.ui.intro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;

import com.renladex.smartcompass.freecompass.R;
import com.renladex.smartcompass.freecompass.ui.intro.fragment.SlideFirstFragment;
import com.renladex.smartcompass.freecompass.ui.intro.fragment.SlideThirdFragment;
import com.renladex.smartcompass.freecompass.ui.intro.fragment.SlideTwoFragment;
import com.renladex.smartcompass.freecompass.ui.main.MainActivity;
import com.github.paolorotolo.appintro.AppIntro;

public class IntroActivity extends AppIntro implements IntroMvp {
    private IntroPresenter mPresenter;
    private Context mContext;

    /**
     * Runs after super.onCreate. attachView must precede initData because initData calls straight
     * back into this view.
     */
    private void initData() {
        mContext = this;
        mPresenter = new IntroPresenter(mContext);
        mPresenter.attachView(this);
        mPresenter.initData();
    }

    @Override
    public void hideIntroActivity() {
        // Can run inside onCreate, so the activity may finish before any slide is shown.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hide Status Bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        // Setting true makes the presenter redirect on the next launch instead of adding slides.
        mPresenter.setFirstInstallApp(true);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        // Unlike Done, this leaves the stored boolean unchanged, so the intro appears again on the
        // next launch.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void setPagesForView() {
        setBarColor(ContextCompat.getColor(this, R.color.black));
        addSlide(SlideFirstFragment.newInstances());
        addSlide(SlideTwoFragment.newInstances());
        addSlide(SlideThirdFragment.newInstances());
    }

    @Override
    public void showSkipButton(boolean showButton) {
        super.showSkipButton(showButton);
    }
}
