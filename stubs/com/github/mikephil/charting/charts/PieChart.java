/*
 * Stand-in for MPAndroidChart 3.0.x, which no registry here serves (see README.md): only the members
 * that the app calls, drawing what it is given.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * Slices in proportion to their values, each with its label and formatted value on it.
 */
public class PieChart extends Chart<PieData> {

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            return;
        }
        List<PieEntry> entries = mData.getDataSet().getValues();
        float total = 0f;
        for (PieEntry entry : entries) {
            total += entry.getY();
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f * 0.9f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float angle = -90f;
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            float sweep = 360f * entry.getY() / total;
            mPaint.setColor(mData.getDataSet().getColor(i));
            canvas.drawArc(oval, angle, sweep, true, mPaint);
            double middle = Math.toRadians(angle + sweep / 2f);
            float x = cx + (float) Math.cos(middle) * radius * 0.6f;
            float y = cy + (float) Math.sin(middle) * radius * 0.6f;
            mPaint.setColor(Color.WHITE);
            canvas.drawText(entry.getLabel(), x, y, mPaint);
            canvas.drawText(getValueLabel(entry), x, y + mPaint.getTextSize(), mPaint);
            angle += sweep;
        }
    }
}
