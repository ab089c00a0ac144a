/*
 * Application subclass that adds nothing to the Android base class.
 */
package com.raldator.loan.global;

import android.app.Application;

public class LoanManagerApplication extends Application {
}
