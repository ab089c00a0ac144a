/*
 * Labels a chart axis by treating each axis value as a percentage of the total payment and
 * printing the matching money amount with grouping and two decimals.
 */
package com.raldator.loan.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class MyAxisValueFormatter implements IAxisValueFormatter {

    private double payment;
    private DecimalFormat mFormat;

    public MyAxisValueFormatter(double totalPayment) {
        this.payment = totalPayment;
        mFormat = new DecimalFormat("###,###,###,##0.00");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axisBase) {
        // Total 20000 and axis value 25 give 20000 × 25 / 100 = 5000, shown as "5,000.00" with
        // default-locale symbols.
        return mFormat.format(payment * value / 100);

    }
}
