/*
 * Text view that shows its text in the medium Carbon font, taken from FontPool's cache of asset
 * fonts.
 */
package com.raldator.loan.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CarbonMediumTextView extends AppCompatTextView {

    public CarbonMediumTextView(Context context) {
        super(context);
        init();
    }

    public CarbonMediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CarbonMediumTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Runs at the end of each constructor; if FontPool cannot load the asset it returns null, and
     * that null is handed to setTypeface.
     */
    public void init() {
        Typeface tf = FontPool.getTypeface("font/carbonMedium.otf", getContext());
        setTypeface(tf , Typeface.NORMAL);
    }
}
