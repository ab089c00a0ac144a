/*
 * Stand-in for MPAndroidChart 3.0.x, which no registry here serves (see README.md): only the members
 * that the app calls, drawing what it is given.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase {

    private IAxisValueFormatter valueFormatter;

    public void setValueFormatter(IAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
