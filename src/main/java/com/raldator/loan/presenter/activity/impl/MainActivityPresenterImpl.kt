/*
 * Checks the main screen's loan form and, once every check passes, puts a Loan into a Bundle and
 * opens the result screen. onLoanTypeChanged stores the selected type and sets the amount label
 * and the visibility of the down payment field. attemptLoanCalculation later reads that stored
 * type. Building the presenter attaches the view and empties the compare database through the
 * interactor.
 */
package com.raldator.loan.presenter.activity.impl

import android.os.Bundle
import android.text.TextUtils

import com.raldator.loan.R
import com.raldator.loan.global.GlobalConstants
import com.raldator.loan.interactor.MainActivityInteractor
import com.raldator.loan.model.Loan
import com.raldator.loan.presenter.activity.interfaces.MainActivityPresenter
import com.raldator.loan.presenter.base.BaseActivityPresenter
import com.raldator.loan.view.activity.impl.AboutActivity
import com.raldator.loan.view.activity.impl.ResultActivity
import com.raldator.loan.view.activity.view.MainView

class MainActivityPresenterImpl constructor(view: MainView) : BaseActivityPresenter<MainView>(),
        MainActivityPresenter {

    /**
     * Stays 0 until onLoanTypeChanged stores a selection, and it is passed on unchanged as
     * LOAN_TYPE.
     */
    private var loanType: Int = 0
    private var interactor: MainActivityInteractor? = null

    init {
        attachView(view)
        interactor = MainActivityInteractor(this)
        // This runs each time the presenter is built, so compare entries saved from the result
        // screen are dropped whenever the main screen's presenter is created again.
        interactor!!.clearCompareList()
    }

    override fun onAttached() { }

    /**
     * Updates view labels depends on loan type
     *
     * @param loanType Int
     */
    override fun onLoanTypeChanged(loanType: Int) {
        this.loanType = loanType
        // Mortgage and other show the down payment field, while auto and personal hide it. Any
        // other value only updates the stored type.
        when(loanType) {
            GlobalConstants.LOAN_TYPE_AUTO -> {
                view!!.setLoanAmountTitle(context!!.getString(R.string.lbl_loan_amount_auto))
                view!!.setDownPaymentVisibility(false)
            }
            GlobalConstants.LOAN_TYPE_MORTGAGE -> {
                view!!.setLoanAmountTitle(context!!.getString(R.string.lbl_loan_amount_mortgage))
                view!!.setDownPaymentVisibility(true)
            }
            GlobalConstants.LOAN_TYPE_PERSONAL -> {
                view!!.setLoanAmountTitle(context!!.getString(R.string.lbl_loan_amount_personal))
                view!!.setDownPaymentVisibility(false)
            }
            GlobalConstants.LOAN_TYPE_OTHER -> {
                view!!.setLoanAmountTitle(context!!.getString(R.string.lbl_loan_amount_other))
                view!!.setDownPaymentVisibility(true)
            }
        }
    }

    /**
     * To validate loan calculation sequence
     *
     * @param loanAmount String
     * @param interestRate String
     * @param downPayment String
     * @param year String
     * @param months String
     */
    override fun attemptLoanCalculation(loanAmount: String, interestRate: String, downPayment: String, year: String, months: String) {
        when {
            isEmptyString(loanAmount) -> showError("Enter loan amount")
            isEmptyString(interestRate) -> showError("Enter interest rate")
            loanAmount == "0" -> showError("Loan amount cannot be zero")
            interestRate.toDoubleOrNull() == null -> showError("Invalid interest rate")
            interestRate.toDouble() == 0.0 -> showError("Interest rate cannot be zero")
            interestRate.toDouble() > 100F -> showError("Invalid interest rate")
            else -> {
                // Example: year "2" and months "6" give 2 * 12 + 6 = 30 months.
                val mMonths = (year.toLong() * 12) + months.toLong()
                // An empty field means 0. A non-empty value is parsed first and only then set to
                // zero for auto and personal loans.
                var mDownPayment: Long = 0
                if(!isEmptyString(downPayment)) {
                    mDownPayment = downPayment.toLong()
                    // Auto and personal loans (types 0 and 2) hide the field and take no down payment
                    if(loanType == GlobalConstants.LOAN_TYPE_AUTO || loanType == GlobalConstants.LOAN_TYPE_PERSONAL) mDownPayment = 0
                }
                val mLoanAmount = loanAmount.toLong()
                val mIntrest = interestRate.toDouble()
                when {
                    // These checks use the down payment after any zeroing.
                    mMonths == 0L -> showError("Both years and months cannot be zero")
                    mDownPayment > mLoanAmount -> showError("Down payment exceeds total loan amount")
                    mDownPayment == mLoanAmount -> showError("Loan has been settled by down payment")
                    else -> {
                        val loan = Loan()
                        // The result screen gets the amount being financed. For example, 100000
                        // with a down payment of 20000 gives 80000 for a mortgage, while the same
                        // input for an auto loan gives 100000.
                        loan.setLoanAmount(mLoanAmount - mDownPayment)
                        loan.setLoanIntrest(mIntrest)
                        loan.setLoanDurationInMonths(mMonths)
                        val extras = Bundle()
                        extras.putParcelable("DATA", loan)
                        extras.putInt("LOAN_TYPE", loanType)
                        showNextScreen(ResultActivity::class.java, extras)
                    }
                }
            }
        }
    }

    /**
     * To check whether [String] is empty or not
     *
     * @param text String
     * @return Boolean
     */
    fun isEmptyString(text: String) = TextUtils.isEmpty(text)

    /**
     * To show about activity
     */
    override fun showAbout() {
        showNextScreen(AboutActivity::class.java, Bundle())
    }
}
