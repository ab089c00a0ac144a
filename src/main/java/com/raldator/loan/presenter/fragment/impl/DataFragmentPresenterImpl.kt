/*
 * Shows a loan summary: the presenter attaches its view, reads the LoanViewModel stored under the
 * fragment's "DATA" argument, and pushes each chart figure to the view as text. Money values go
 * through USNumberFormatter, the duration is shown as a bare number and the interest rate gets a
 * percent sign.
 */
package com.raldator.loan.presenter.fragment.impl

import com.raldator.loan.loan.LoanManager
import com.raldator.loan.loan.LoanService
import com.raldator.loan.model.ChartInfo
import com.raldator.loan.model.LoanViewModel
import com.raldator.loan.presenter.base.BaseFragmentPresenter
import com.raldator.loan.presenter.fragment.interfaces.DataFragmentPresenter
import com.raldator.loan.util.USNumberFormatter
import com.raldator.loan.view.fragment.view.DataFragmentView

class DataFragmentPresenterImpl(view: DataFragmentView) : BaseFragmentPresenter<DataFragmentView>(), DataFragmentPresenter {

    private var loanViewModel: LoanViewModel
    private var loanService: LoanService

    /**
     * The steps below read fragment and view, so attachView must run before them.
     */
    init {
        attachView(view)
        // A missing "DATA" entry yields null, and this non-null cast then throws during
        // construction.
        this.loanViewModel = this.fragment.arguments.getSerializable("DATA") as LoanViewModel
        this.loanService = LoanManager()
        initView()
    }

    override fun onAttached() {
    }

    fun initView() {
        val chartInfo: ChartInfo = loanViewModel.chartInfo
        this.view!!.setLoanEmi(USNumberFormatter.getCurrencyAmount(chartInfo.emi))
        this.view!!.setTotalAmount(USNumberFormatter.getCurrencyAmount(chartInfo.totalAmountToPay))
        this.view!!.setExtraAmount(USNumberFormatter.getCurrencyAmount(chartInfo.extraAmountToPay))
        this.view!!.setLoanAmount(USNumberFormatter.getCurrencyAmount(chartInfo.loanAmount))
        this.view!!.setDuration(chartInfo.durationInMonths.toString())
        // For example, an interestRate of 7.5 is shown as "7.5%".
        this.view!!.setInterest(chartInfo.interestRate.toString() + "%")
    }

}
