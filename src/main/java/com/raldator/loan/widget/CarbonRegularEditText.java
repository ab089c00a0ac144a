/*
 * Editable text field set in the regular Carbon font from the assets, so typed input matches the
 * regular text views.
 */
package com.raldator.loan.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class CarbonRegularEditText extends AppCompatEditText {

    public CarbonRegularEditText(Context context) {
        super(context);
        init();
    }

    public CarbonRegularEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CarbonRegularEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Every constructor calls this once super has applied any XML attributes; the typeface comes
     * from FontPool's shared cache.
     */
    public void init() {
        Typeface tf = FontPool.getTypeface("font/carbonRegular.otf", getContext());
        setTypeface(tf , Typeface.NORMAL);
    }
}
