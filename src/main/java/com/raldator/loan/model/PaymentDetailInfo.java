/*
 * Plain holder of one month's figures. For 10000 at 12% over 12 months, the first month reads
 * payment 888.49, principal 788.49, interest 100.00 and balance 9,211.51.
 */
package com.raldator.loan.model;

import java.io.Serializable;

/**
 * One month of the payment schedule.
 */
public class PaymentDetailInfo implements Serializable {

    /**
     * Month number counted from 1.
     */
    private long number;
    private double payment;
    private double principal;
    private double interest;
    /**
     * What is still owed after this month's principal: 10000 - 788.49 = 9,211.51.
     */
    private double balance;

    public long getNumber() {
        return number;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public double getPayment() {
        return payment;
    }

    public void setPayment(double payment) {
        this.payment = payment;
    }

    public double getPrincipal() {
        return principal;
    }

    public void setPrincipal(double principal) {
        this.principal = principal;
    }

    public double getInterest() {
        return interest;
    }

    public void setInterest(double interest) {
        this.interest = interest;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }
}
