/*
 * Value formatter that blanks every chart value label, returning an empty string whatever the
 * entry, value or data set index.
 */
package com.raldator.loan.chart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class MyValueFormatter implements IValueFormatter {
    private DecimalFormat mFormat;
    public MyValueFormatter() {
        mFormat = new DecimalFormat("###,###,###,##0.00");
    }


    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // Value labels are hidden
        return "";

    }
}
