/*
 * Computes loan figures with the standard amortization formula. getEmi turns the annual percent
 * rate, the amount and the months into a fixed monthly payment. The chart and summary builders
 * derive from that payment the total repaid, the amount paid beyond the principal and its share of
 * the total. buildPaymentInfoList builds the schedule by calling getEmiDetails once per month and
 * feeding each row's balance back in as the loan amount. The month 0 payment is kept in the EMI
 * field and reused for every later month, so month 0 must be computed first on the same instance.
 */
package com.raldator.loan.loan;

import com.raldator.loan.model.ChartInfo;
import com.raldator.loan.model.Loan;
import com.raldator.loan.model.PaymentDetailInfo;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LoanManager implements LoanService {

    /**
     * Rounded monthly payment, set when getEmiDetails runs for month 0 and read for every month
     * after it; it is shared by all schedules built with this instance.
     */
    public double EMI = 0;

    @Override
    public double getEmi(Loan loan) {
        double loanAmount = loan.getLoanAmount();
        double interestRate = loan.getLoanIntrest();
        long durationInMonths = loan.getLoanDurationInMonths();

        // Monthly rate as a fraction: 12 percent a year gives 12 / 1200 = 0.01. The payment is
        // P·r·(1+r)^n / ((1+r)^n − 1); for 1200 at 12 percent over 12 months, (1.01)^12 ≈
        // 1.126825, so the payment is about 106.6185.
        double MIR = (interestRate) / (12 * 100.0);
        double MIR_Value = Math.pow((1 + MIR), durationInMonths);
        return loanAmount * MIR * (MIR_Value / (MIR_Value - 1));
    }

    @Override
    public PaymentDetailInfo getEmiDetails(Loan loan, long month) {
        PaymentDetailInfo paymentDetailInfo = new PaymentDetailInfo();

        double loanAmount = loan.getLoanAmount();
        double interestRate = loan.getLoanIntrest();
        long durationInMonths = loan.getLoanDurationInMonths();

        double MIR = (interestRate) / (12 * 100.0);
        double MIR_Value = Math.pow((1 + MIR), durationInMonths);
        // The interest for the month on the current balance. For 1000 at 12 it is 10.
        double interest = (MIR) * loanAmount;
        // For month 0 this exact payment is rounded into EMI. For later months it is computed from
        // the current balance but only printed, because the fixed EMI is used instead.
        double emi_value = loanAmount * MIR * (MIR_Value / (MIR_Value - 1));
        System.out.println("EMI per month (Exact) : " + emi_value);
        if (month == 0) {
            EMI = getRoundedValue(emi_value);
            System.out.println("EMI per month (Rounded) : " + EMI);
        }
        // Rows are numbered from 1, so month 0 becomes row 1.
        paymentDetailInfo.setNumber(month + 1);
        paymentDetailInfo.setPayment(getRoundedValue(EMI));
        // Principal is the rounded payment less this month's interest: with EMI 106.62 and
        // interest 12 in month 0, the principal is 94.62 and the balance is 1200 − 94.62 =
        // 1105.38.
        paymentDetailInfo.setPrincipal(getRoundedValue(EMI - interest));
        paymentDetailInfo.setInterest(getRoundedValue(interest));
        // The balance uses the unrounded interest. In month 1 of the example (amount 1105.38,
        // interest 11.0538), the balance is 1105.38 − 95.5662 ≈ 1009.81, while the row shows
        // principal 95.57 and interest 11.05.
        double principal = (paymentDetailInfo.getPayment() - interest);
        double balance = loanAmount - principal;
        paymentDetailInfo.setBalance(getRoundedValue(balance));
        return paymentDetailInfo;
    }

    @Override
    public List<PaymentDetailInfo> buildPaymentInfoList(Loan loan) {
        List<PaymentDetailInfo> paymentDetailInfoList = new ArrayList<>();
        // Produces one row per month; a duration of 0 or less gives an empty list. Each later
        // month first overwrites the given loan's amount with the previous row's balance, so
        // interest is charged on what is still owed. For two or more months, the caller's Loan
        // ends holding the balance of the second-to-last row.
        for (long i = 0; i < loan.getLoanDurationInMonths(); i++) {
            PaymentDetailInfo paymentDetailInfo = null;
            if (i == 0) {
                paymentDetailInfo = getEmiDetails(loan, i);
                paymentDetailInfo.setNumber(1);
                paymentDetailInfoList.add(paymentDetailInfo);
            } else {
                loan.setLoanAmount(paymentDetailInfoList.get(paymentDetailInfoList.size() - 1).getBalance());
                paymentDetailInfo = getEmiDetails(loan, i);
                paymentDetailInfoList.add(paymentDetailInfo);
            }
        }
        return paymentDetailInfoList;
    }

    @Override
    public double getTotalAmountToPayBack(double emi, long duration) {
        // Only the product is rounded: 106.6185 × 12 = 1279.422 gives 1279.42.
        return getRoundedValue(emi * duration);
    }

    @Override
    public ChartInfo getChartInformationFromLoan(Loan loan) {
        ChartInfo chartInfo = new ChartInfo();
        // The unrounded payment feeds the total, so the total is 1279.42 rather than the 1279.44
        // the rounded 106.62 × 12 would give. The chart also copies the rate, amount, months and
        // down payment from the loan.
        double emi = getEmi(loan);
        chartInfo.setEmi(getRoundedValue(emi));
        double totalAmountToPayBack = getTotalAmountToPayBack(emi, loan.getLoanDurationInMonths());
        chartInfo.setTotalAmountToPay(totalAmountToPayBack);
        double extraAmountToPay = getExtraAmountToPay(chartInfo.getTotalAmountToPay(), loan);
        chartInfo.setExtraAmountToPay(extraAmountToPay);
        chartInfo.setInterestPercentage(getInterestPercentage(chartInfo.getExtraAmountToPay(), chartInfo.getTotalAmountToPay()));
        chartInfo.setPrincipalPercentage(100 - chartInfo.getInterestPercentage());
        chartInfo.setInterestRate(loan.getLoanIntrest());
        chartInfo.setLoanAmount(loan.getLoanAmount());
        chartInfo.setDurationInMonths(loan.getLoanDurationInMonths());
        chartInfo.setDownPayment(loan.getDownPayment());
        return chartInfo;
    }

    @Override
    public double getInterestPercentage(double extraAmountToPay, double totalAmountToPay) {
        // Divides the extra by the total and multiplies by 100: 200 extra on a total of 1000 gives
        // 20, which leaves a principal share of 80.
        double value = (extraAmountToPay / totalAmountToPay) * 100;
        return getRoundedValue(value);
    }

    @Override
    public double getExtraAmountToPay(double totalAmountToPay, Loan loan) {
        // The extra is everything paid beyond the borrowed amount, 1279.42 − 1200 = 79.42 in the
        // example.
        return totalAmountToPay - loan.getLoanAmount();
    }

    @Override
    public Loan buildLoanFromPaymentDetails(PaymentDetailInfo paymentDetailInfo, long monthToPay) {
        Loan newLoan = new Loan();
        // Only the amount and the duration are set; every other field keeps the value a new Loan
        // starts with.
        newLoan.setLoanAmount(paymentDetailInfo.getBalance());
        newLoan.setLoanDurationInMonths(monthToPay);
        return newLoan;
    }

    @Override
    public ChartInfo buildLoanSummaryFromLoan(Loan loan) {
        ChartInfo chartInfo = new ChartInfo();
        // Unlike getChartInformationFromLoan, this keeps the payment unrounded and copies only the
        // duration from the loan, leaving the rate, amount and down payment unset.
        double emi = getEmi(loan);
        chartInfo.setEmi(emi);
        double totalAmountToPayBack = getTotalAmountToPayBack(emi, loan.getLoanDurationInMonths());
        chartInfo.setTotalAmountToPay(totalAmountToPayBack);
        double extraAmountToPay = getExtraAmountToPay(chartInfo.getTotalAmountToPay(), loan);
        chartInfo.setExtraAmountToPay(extraAmountToPay);
        chartInfo.setInterestPercentage(getInterestPercentage(chartInfo.getExtraAmountToPay(), chartInfo.getTotalAmountToPay()));
        chartInfo.setPrincipalPercentage(100 - chartInfo.getInterestPercentage());
        chartInfo.setDurationInMonths(loan.getLoanDurationInMonths());
        return chartInfo;
    }

    /**
     * Builds a new formatter on every call. The pattern keeps at most two decimals with no
     * grouping and drops trailing zeros, so 106.6185 becomes 106.62 and 10.50 becomes 10.5.
     * DecimalFormat rounds half-even by default.
     */
    private double getRoundedValue(double value) {
        // Locale-independent symbols so the result can be parsed back by Double.valueOf
        DecimalFormat numberFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf(numberFormat.format(value));
    }
}
