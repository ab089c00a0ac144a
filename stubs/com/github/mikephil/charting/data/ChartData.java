/*
 * Stand-in for MPAndroidChart 3.0.x, which no registry here serves (see README.md): only the members
 * that the app calls, drawing what it is given.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

/**
 * One data set and the formatter of its value labels.
 */
public abstract class ChartData<T extends DataSet<?>> {

    private T dataSet;
    private IValueFormatter valueFormatter;

    public ChartData(T dataSet) {
        this.dataSet = dataSet;
    }

    public T getDataSet() {
        return dataSet;
    }

    public void setValueFormatter(IValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
