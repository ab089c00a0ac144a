/*
 * Holds app-wide values: the preferences file name, two timeout values, numeric loan type codes,
 * key names and user-facing error messages.
 */
package com.raldator.loan.global;

/**
 * The Class GlobalConstants.
 */
public class GlobalConstants {

    /**
     * Name of the user preferences file.
     */
    public static final String USER_PREFS = "pref_loan_manager";

    /**
     * Splash screen timer
     */
    public static long SPLASH_TIME_OUT = 2000;
    /**
     * Not final, like SPLASH_TIME_OUT above, so any code can reassign it at run time.
     */
    public static int SPECIAL_TIME_OUT = 3000;

    /**
     * Loan type codes run from 0 to 3 in the order declared.
     */
    public static final int LOAN_TYPE_AUTO = 0;
    public static final int LOAN_TYPE_MORTGAGE = 1;
    public static final int LOAN_TYPE_PERSONAL = 2;
    public static final int LOAN_TYPE_OTHER = 3;

    /**
     * The constant "DATA"
     */
    public static final String DATA = "DATA";

    public static final String NO_INTERNET = "No internet connection";

    public static final String NO_DATA = "No data found";

    public static final String INTERNAL_SERVER_ERROR = "Internal server error";

    public static final String KEY_LOAN_TYPE = "LOAN_TYPE";

}
