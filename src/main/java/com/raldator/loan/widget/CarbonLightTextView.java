/*
 * Text view whose text is drawn in the light Carbon font loaded from the app assets, with the
 * Typeface shared through FontPool.
 */
package com.raldator.loan.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CarbonLightTextView extends AppCompatTextView {

    public CarbonLightTextView(Context context) {
        super(context);
        init();
    }

    public CarbonLightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CarbonLightTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Every constructor calls this after super, so views built in code and from XML layouts both
     * get the font.
     */
    public void init() {
        Typeface tf = FontPool.getTypeface("font/carbonLight.otf", getContext());
        setTypeface(tf , Typeface.NORMAL);
    }
}
