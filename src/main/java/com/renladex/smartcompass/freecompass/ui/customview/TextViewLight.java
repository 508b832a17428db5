/*
 * Sets the light sans-serif typeface in the three-argument constructor. The other two constructors
 * chain into it, so every way of building the view gets that typeface.
 */
package com.renladex.smartcompass.freecompass.ui.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView in the system's light sans-serif.
 */
public class TextViewLight extends AppCompatTextView {

    public TextViewLight(Context context) {
        this(context, null);
    }

    public TextViewLight(Context context, AttributeSet attrs) {
        // Uses the theme's textViewStyle as the default style, as a plain TextView does.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TextViewLight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
    }
}
