/*
 * Holds one permission-name string constant inside the nested permission class.
 */
package com.raldator.loan;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.raldator.loan.permission.C2D_MESSAGE";
    }
}
