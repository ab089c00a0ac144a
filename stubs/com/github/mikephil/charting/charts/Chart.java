/*
 * Stand-in for MPAndroidChart 3.0.x, which no registry here serves (see README.md): only the members
 * that the app calls, drawing what it is given.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A view that draws its data in onDraw, labelling values through the data's formatter.
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    protected T mData;
    protected ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    protected String getValueLabel(Entry entry) {
        return mData.getValueFormatter().getFormattedValue(entry.getY(), entry, 0, mViewPortHandler);
    }
}
