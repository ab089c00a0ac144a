/*
 * Text view drawn in the regular Carbon font, using the same asset path as the regular edit text,
 * so both share one cached Typeface.
 */
package com.raldator.loan.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CarbonRegularTextView extends AppCompatTextView {

    public CarbonRegularTextView(Context context) {
        super(context);
        init();
    }

    public CarbonRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CarbonRegularTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Every constructor calls this, so the font is set no matter how the view is created.
     */
    public void init() {
        Typeface tf = FontPool.getTypeface("font/carbonRegular.otf", getContext());
        setTypeface(tf , Typeface.NORMAL);
    }
}
