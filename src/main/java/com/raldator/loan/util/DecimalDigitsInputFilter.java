package com.raldator.loan.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Refuses an edit that would leave more digits than allowed before or after the decimal point.
 */
public class DecimalDigitsInputFilter implements InputFilter {

    private Pattern pattern;

    public DecimalDigitsInputFilter(int digitsBeforePoint, int digitsAfterPoint) {
        pattern = Pattern.compile("\\d{0," + digitsBeforePoint + "}(\\.\\d{0," + digitsAfterPoint + "})?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // null keeps the edit; the replaced text itself puts back what was there
        return pattern.matcher(result).matches() ? null : dest.subSequence(dstart, dend);
    }
}
