/*
 * Stand-in for MPAndroidChart 3.0.x, which no registry here serves (see README.md): only the members
 * that the app calls, drawing what it is given.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Gives the label drawn at one value of an axis.
 */
public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
