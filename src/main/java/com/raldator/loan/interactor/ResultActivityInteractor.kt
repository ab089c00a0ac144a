/*
 * Lets the result screen's presenter store a loan entry in the compare database, which the compare
 * screen later lists. The insert goes through the manager from the service holder and reports
 * nothing back.
 */
package com.raldator.loan.interactor

import com.raldator.loan.interactor.base.BaseActivityInteractor
import com.raldator.loan.model.ChartInfo
import com.raldator.loan.presenter.activity.impl.ResultActivityPresenterImpl
import com.raldator.loan.service.database.LoanCompareManager

class ResultActivityInteractor constructor(presenter: ResultActivityPresenterImpl) : BaseActivityInteractor<ResultActivityPresenterImpl>(presenter) {

    /**
     * To add item to the database
     *
     * @param loanInfo ChartInfo
     */
    fun addToCompareList(loanInfo: ChartInfo) {
        val mDataBase = LoanCompareManager.getInstance(services)
        mDataBase.insertLoanInfo(loanInfo)
    }
}
