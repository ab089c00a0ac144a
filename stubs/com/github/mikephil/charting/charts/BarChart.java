/*
 * Stand-in for MPAndroidChart 3.0.x, which no registry here serves (see README.md): only the members
 * that the app calls, drawing what it is given.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * Stacked bars from zero up to the largest sum, with the left axis labelled at quarters of it.
 */
public class BarChart extends Chart<BarData> {

    private YAxis mAxisLeft = new YAxis();

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data this stub draws nothing, whereas MPAndroidChart draws its no-data text.
        if (mData == null) {
            return;
        }
        List<BarEntry> entries = mData.getDataSet().getValues();
        float max = 0f;
        for (BarEntry entry : entries) {
            max = Math.max(max, entry.getY());
        }
        float textSize = mPaint.getTextSize();
        float top = textSize;
        float bottom = getHeight() - textSize / 2f;
        float left = 0f;
        // The axis always spans zero to the tallest bar, with five labels at its quarters.
        // MPAndroidChart picks rounded intervals instead.
        String[] axisLabels = new String[5];
        for (int i = 0; i < axisLabels.length; i++) {
            axisLabels[i] = mAxisLeft.getValueFormatter().getFormattedValue(max * i / 4f, mAxisLeft);
            left = Math.max(left, mPaint.measureText(axisLabels[i]) + textSize / 2f);
        }
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < axisLabels.length; i++) {
            float y = bottom - (bottom - top) * i / 4f;
            canvas.drawText(axisLabels[i], 0f, y + textSize / 3f, mPaint);
            canvas.drawLine(left, y, getWidth(), y, mPaint);
        }
        float slot = (getWidth() - left) / Math.max(1, entries.size());
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < entries.size(); i++) {
            BarEntry entry = entries.get(i);
            float x = left + slot * i + slot * 0.1f;
            float y = bottom;
            float[] stack = entry.getYVals();
            for (int j = 0; j < stack.length; j++) {
                float height = (bottom - top) * stack[j] / max;
                mPaint.setColor(mData.getDataSet().getColor(j));
                canvas.drawRect(x, y - height, x + slot * 0.8f, y, mPaint);
                y -= height;
            }
            mPaint.setColor(Color.DKGRAY);
            canvas.drawText(getValueLabel(entry), x + slot * 0.4f, y - textSize / 4f, mPaint);
        }
    }
}
