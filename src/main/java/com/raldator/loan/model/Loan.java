/*
 * Parcelable holder for the loan terms. The main screen fills it through the setters, the system
 * flattens it with writeToParcel, and on the other side it is rebuilt through CREATOR and the
 * Parcel constructor.
 */
package com.raldator.loan.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The terms typed on the main screen, handed to the result screen inside a Bundle under "DATA".
 */
public class Loan implements Parcelable {

    /**
     * For types whose price takes a down payment, this already has the down payment subtracted: a
     * 10000 price with 4000 down arrives as 6000.
     */
    private double loanAmount;
    private double loanIntrest;
    private long loanDurationInMonths;
    private double downPayment;

    public Loan() {
    }

    /**
     * Reads the fields in exactly the order that writeToParcel writes them. A Parcel has no field
     * names, so reordering only one side would mix up the values.
     */
    protected Loan(Parcel in) {
        loanAmount = in.readDouble();
        loanIntrest = in.readDouble();
        loanDurationInMonths = in.readLong();
        downPayment = in.readDouble();
    }

    /**
     * Used by the system to rebuild a Loan from a Parcel and to make arrays of it.
     */
    public static final Creator<Loan> CREATOR = new Creator<Loan>() {
        @Override
        public Loan createFromParcel(Parcel in) {
            return new Loan(in);
        }

        @Override
        public Loan[] newArray(int size) {
            return new Loan[size];
        }
    };

    public double getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(double loanAmount) {
        this.loanAmount = loanAmount;
    }

    /**
     * The main screen hands in whole amounts.
     */
    public void setLoanAmount(long loanAmount) {
        this.loanAmount = loanAmount;
    }

    public double getLoanIntrest() {
        return loanIntrest;
    }

    public void setLoanIntrest(double loanIntrest) {
        this.loanIntrest = loanIntrest;
    }

    public long getLoanDurationInMonths() {
        return loanDurationInMonths;
    }

    public void setLoanDurationInMonths(long loanDurationInMonths) {
        this.loanDurationInMonths = loanDurationInMonths;
    }

    public double getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(double downPayment) {
        this.downPayment = downPayment;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(loanAmount);
        dest.writeDouble(loanIntrest);
        dest.writeLong(loanDurationInMonths);
        dest.writeDouble(downPayment);
    }
}
