/*
 * Declares the loan calculations that LoanManager implements. These cover a monthly payment from
 * amount, rate and term, the totals and interest share derived from it, a month-by-month payment
 * schedule, and a new loan rebuilt from a schedule row's balance.
 */
package com.raldator.loan.loan;

import com.raldator.loan.model.ChartInfo;
import com.raldator.loan.model.Loan;
import com.raldator.loan.model.PaymentDetailInfo;

import java.util.List;

public interface LoanService {

    double getEmi(Loan loan);

    double getTotalAmountToPayBack(double emi, long duration);

    ChartInfo getChartInformationFromLoan(Loan loan);

    double getInterestPercentage(double extraAmountToPay, double totalAmountToPay);

    double getExtraAmountToPay(double totalAmountToPay, Loan loan);

    PaymentDetailInfo getEmiDetails(Loan loan, long month);


    Loan buildLoanFromPaymentDetails(PaymentDetailInfo paymentDetailInfo, long monthToPay);

    ChartInfo buildLoanSummaryFromLoan(Loan newLoan);

    List<PaymentDetailInfo> buildPaymentInfoList(Loan loan);
}
