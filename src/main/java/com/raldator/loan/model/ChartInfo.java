/*
 * Plain mutable holder with one field per figure and a getter and setter for each. It carries no
 * logic, so every relation between the figures is kept by whoever fills it. Being Serializable, it
 * can travel inside a Bundle or Intent.
 */
package com.raldator.loan.model;

import java.io.Serializable;

/**
 * A loan's summary: the figures of the details tab and the charts, and one row of the compare list.
 */
public class ChartInfo implements Serializable {

    /**
     * Key of the stored compare row; the tests delete by it, so only an object read back from the
     * store carries a usable value.
     */
    private int id;
    /**
     * Monthly payment; 10000 at 12% over 12 months gives 888.49.
     */
    private double emi;
    private double downPayment;
    private double totalAmountToPay;
    /**
     * Total to pay minus the loan amount: for the mortgage row 341,316.73 - 150,000.00 =
     * 191,316.73.
     */
    private double extraAmountToPay;
    /**
     * Amount borrowed after any down payment is taken off: a 200,000 price with 50,000 down is
     * stored as 150,000.
     */
    private double loanAmount;
    /**
     * Shown with a percent sign, such as 6.5%.
     */
    private double interestRate;
    private double interestPercentage;
    private double principalPercentage;
    /**
     * Whole term in months; 30 years becomes 360.
     */
    private long durationInMonths;
    /**
     * Display name of the loan kind, such as Mortgage or Other.
     */
    private String loanType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getEmi() {
        return emi;
    }

    public void setEmi(double emi) {
        this.emi = emi;
    }

    public double getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(double downPayment) {
        this.downPayment = downPayment;
    }

    public double getTotalAmountToPay() {
        return totalAmountToPay;
    }

    public void setTotalAmountToPay(double totalAmountToPay) {
        this.totalAmountToPay = totalAmountToPay;
    }

    public double getExtraAmountToPay() {
        return extraAmountToPay;
    }

    public void setExtraAmountToPay(double extraAmountToPay) {
        this.extraAmountToPay = extraAmountToPay;
    }

    public double getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(double loanAmount) {
        this.loanAmount = loanAmount;
    }

    public double getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(double interestRate) {
        this.interestRate = interestRate;
    }

    public double getInterestPercentage() {
        return interestPercentage;
    }

    public void setInterestPercentage(double interestPercentage) {
        this.interestPercentage = interestPercentage;
    }

    public double getPrincipalPercentage() {
        return principalPercentage;
    }

    public void setPrincipalPercentage(double principalPercentage) {
        this.principalPercentage = principalPercentage;
    }

    public long getDurationInMonths() {
        return durationInMonths;
    }

    public void setDurationInMonths(long durationInMonths) {
        this.durationInMonths = durationInMonths;
    }

    public String getLoanType() {
        return loanType;
    }

    public void setLoanType(String loanType) {
        this.loanType = loanType;
    }
}
