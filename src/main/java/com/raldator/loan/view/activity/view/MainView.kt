/*
 * Screen contract for the main page, which updates the loan amount title and shows or hides the
 * down payment.
 */
package com.raldator.loan.view.activity.view

import com.raldator.loan.view.base.BaseActivityView

interface MainView : BaseActivityView {
    fun setLoanAmountTitle(loanAmountTitle: String)
    fun setDownPaymentVisibility(isVisible: Boolean)
}
