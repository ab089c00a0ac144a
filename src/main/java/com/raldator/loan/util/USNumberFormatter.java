/*
 * Formats amounts in US style, as grouped numbers or as dollar currency strings.
 */
package com.raldator.loan.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class USNumberFormatter {
    public static String format(double amount){

        return NumberFormat.getNumberInstance(Locale.US).format(amount);
    }

    private double getRoundedValue(double d){
        DecimalFormat df = new DecimalFormat("#.##");
        return Double.valueOf(df.format(d));
    }

    /**
     * Adds a dollar sign, comma grouping and two decimals, so 1234.5 becomes $1,234.50.
     */
    public static String getCurrencyAmount(double d){
        return NumberFormat.getCurrencyInstance(new Locale("en", "US")).format(d);
    }
}
