/*
 * Stand-in for MPAndroidChart 3.0.x, which no registry here serves (see README.md): only the members
 * that the app calls, drawing what it is given.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Entries with their colours: a pie's slice i, or a bar's stack part i, takes colour i. No legend is
 * drawn, so the label is not kept.
 */
public abstract class DataSet<T extends Entry> {

    private List<T> values;
    private List<Integer> colors = new ArrayList<>();

    public DataSet(List<T> values, String label) {
        this.values = values;
    }

    public List<T> getValues() {
        return values;
    }

    public void setColors(int... colors) {
        this.colors.clear();
        for (int color : colors) {
            this.colors.add(color);
        }
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }
}
