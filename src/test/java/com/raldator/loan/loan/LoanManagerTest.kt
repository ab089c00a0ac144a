/*
 * Checks LoanManager on one worked loan: 10000 at 12 a year over 12 months, which the schedule
 * charges as 1% a month.
 */
package com.raldator.loan.loan

import com.raldator.loan.model.Loan
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class LoanManagerTest {

    private fun loan(amount: Double, rate: Double, months: Long): Loan {
        val loan = Loan()
        loan.setLoanAmount(amount)
        loan.loanIntrest = rate
        loan.loanDurationInMonths = months
        return loan
    }

    @Test
    fun summarySplitsTheTotalIntoPrincipalAndInterest() {
        val info = LoanManager().getChartInformationFromLoan(loan(10000.0, 12.0, 12))
        // Interest share is 661.85 / 10661.85 ≈ 6.21%, principal 93.79%. The total is below 12 ×
        // 888.49 = 10661.88, so it does not come from the rounded payment.
        assertArrayEquals(doubleArrayOf(888.49, 10661.85, 661.85, 6.21, 93.79),
                doubleArrayOf(info.emi, info.totalAmountToPay, info.extraAmountToPay, info.interestPercentage, info.principalPercentage), 1e-9)
    }

    @Test
    fun scheduleChargesInterestOnTheBalanceAndPaysItOff() {
        val rows = LoanManager().buildPaymentInfoList(loan(10000.0, 12.0, 12))
        assertEquals(12, rows.size)
        // First month: 1% of 10000 is 100 interest, 888.49 − 100 = 788.49 principal, leaving
        // 9211.51.
        assertEquals(listOf(1.0, 888.49, 100.0, 788.49, 9211.51),
                listOf(rows[0].number.toDouble(), rows[0].payment, rows[0].interest, rows[0].principal, rows[0].balance))
        for (i in 1 until rows.size) {
            assertEquals(888.49, rows[i].payment, 0.0)
            // Rows hold cent-rounded values, so each check allows just over half a cent.
            assertEquals(rows[i - 1].balance * 0.01, rows[i].interest, 0.006)
            assertEquals(rows[i - 1].balance - rows[i].principal, rows[i].balance, 0.006)
        }
        // Rounding drift may leave up to 5 cents after the last payment.
        assertEquals(0.0, rows[11].balance, 0.05)
    }
}
