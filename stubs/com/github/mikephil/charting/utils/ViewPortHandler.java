/*
 * Stand-in for MPAndroidChart 3.0.x, which no registry here serves (see README.md): only the members
 * that the app calls, drawing what it is given.
 */
package com.github.mikephil.charting.utils;

/**
 * The chart's drawing area, handed to the value formatters; the app's formatters read nothing from it.
 */
public class ViewPortHandler {
}
