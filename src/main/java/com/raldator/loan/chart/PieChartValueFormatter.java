/*
 * Pie chart value formatter that prints each slice's value as a dollar amount with thousands
 * grouping and exactly two decimals.
 */
package com.raldator.loan.chart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.List;

public class PieChartValueFormatter implements IValueFormatter {

    private double totalPayment;
    private List<Double> values;
    private DecimalFormat mFormat;

    public PieChartValueFormatter(double totalPayment, List<Double> values) {
        this.totalPayment = totalPayment;
        this.values = values;
        // "##0.00" forces at least one integer digit and two decimals, so 0.5 becomes "0.50".
        mFormat = new DecimalFormat("###,###,###,##0.00");
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // Prints the slice value as given, so 1234.5 shows as "$1,234.50". The dollar sign is
        // fixed text, not taken from the locale.
        return "$" + mFormat.format(value);
    }
}
