// Stand-in for daimajia's SwipeLayout: a FrameLayout whose top (last) child slides sideways to reveal the child beneath.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {
    private final int mTouchSlop;
    private float mDownX, mDownY, mStartX;
    private boolean mDragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    // Offset that fully shows the view beneath: slide left when it sits on the right, else right.
    private int getOpenOffset() {
        if (getChildCount() < 2) return 0;
        View bottom = getChildAt(getChildCount() - 2);
        return bottom.getLeft() > 0 ? -bottom.getWidth() : bottom.getWidth();
    }

    public boolean isOpen() {
        View surface = getSurfaceView();
        return surface != null && surface.getTranslationX() != 0;
    }

    public void open() {
        View surface = getSurfaceView();
        // Jumps straight to the open offset, where the library's open() animates the slide.
        if (surface != null) surface.setTranslationX(getOpenOffset());
    }

    public void close() {
        View surface = getSurfaceView();
        // Snaps shut at once, where the library's close() animates back.
        if (surface != null) surface.setTranslationX(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mDragging = false;
            View surface = getSurfaceView();
            mStartX = surface == null ? 0 : surface.getTranslationX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragging) {
            float dx = Math.abs(ev.getX() - mDownX);
            mDragging = dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY);
            if (mDragging) getParent().requestDisallowInterceptTouchEvent(true);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View surface = getSurfaceView();
        if (surface == null) return false;
        int open = getOpenOffset();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onInterceptTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && !onInterceptTouchEvent(ev)) return true;
                float x = mStartX + ev.getX() - mDownX;
                surface.setTranslationX(Math.max(Math.min(0, open), Math.min(Math.max(0, open), x)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    // Past half way it snaps open, else back closed.
                    if (Math.abs(surface.getTranslationX()) > Math.abs(open) / 2f) open();
                    else close();
                }
                mDragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
