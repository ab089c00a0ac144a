/*
 * Main screen actions: about, loan calculation from raw text inputs, loan-type changes.
 */
package com.raldator.loan.presenter.activity.interfaces

interface MainActivityPresenter {
    fun showAbout()
    fun attemptLoanCalculation(loanAmount: String, interestRate: String, downPayment: String, year: String, months: String)
    fun onLoanTypeChanged(loanType: Int)
}
