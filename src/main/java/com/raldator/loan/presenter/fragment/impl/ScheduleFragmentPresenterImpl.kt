/*
 * Shows a loan's payment schedule: the presenter attaches its view, reads the LoanViewModel under
 * the fragment's "DATA" argument, wraps its paymentDetailInfoList in a ScheduleListAdapter and
 * hands that adapter to the view.
 */
package com.raldator.loan.presenter.fragment.impl

import com.raldator.loan.adapter.recycler.ScheduleListAdapter
import com.raldator.loan.loan.LoanManager
import com.raldator.loan.loan.LoanService
import com.raldator.loan.model.LoanViewModel
import com.raldator.loan.presenter.base.BaseFragmentPresenter
import com.raldator.loan.presenter.fragment.interfaces.ScheduleFragmentPresenter
import com.raldator.loan.view.fragment.view.ScheduleFragmentView

class ScheduleFragmentPresenterImpl(view: ScheduleFragmentView) : BaseFragmentPresenter<ScheduleFragmentView>(), ScheduleFragmentPresenter {

    private var loanViewModel: LoanViewModel
    private var loanService: LoanService

    init {
        attachView(view)
        // This non-null cast throws during construction if the "DATA" argument is missing.
        this.loanViewModel = this.fragment.arguments.getSerializable("DATA") as LoanViewModel
        this.loanService = LoanManager()
        initView()
    }

    override fun onAttached() {
    }

    fun initView() {
        val paymentScheduleList = loanViewModel.paymentDetailInfoList
        val adapter = ScheduleListAdapter(this.context, paymentScheduleList)
        this.view!!.setScheduleListAdapter(adapter)
    }

}
