/*
 * Stand-in for MPAndroidChart 3.0.x, which no registry here serves (see README.md): only the members
 * that the app calls, drawing what it is given.
 */
package com.github.mikephil.charting.data;

/**
 * One stacked bar at x: its value is the sum of the stacked values.
 */
public class BarEntry extends Entry {

    private float[] yVals;

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        this.yVals = vals;
    }

    public float[] getYVals() {
        return yVals;
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        for (float val : vals) {
            sum += val;
        }
        return sum;
    }
}
