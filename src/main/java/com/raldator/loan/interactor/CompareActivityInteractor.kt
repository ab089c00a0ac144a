/*
 * Connects the compare screen's presenter to the loan compare database. fetchCompareList reads
 * every stored entry and passes the list to onCompareListLoaded. deleteFromCompareList removes one
 * entry and tells the presenter nothing.
 */
package com.raldator.loan.interactor

import com.raldator.loan.interactor.base.BaseActivityInteractor
import com.raldator.loan.model.ChartInfo
import com.raldator.loan.presenter.activity.impl.CompareActivityPresenterImpl
import com.raldator.loan.service.database.LoanCompareManager

class CompareActivityInteractor constructor(presenter: CompareActivityPresenterImpl) : BaseActivityInteractor<CompareActivityPresenterImpl>(presenter) {

    /**
     * Fetches loan info list from database
     */
    fun fetchCompareList() {
        val mDataBase = LoanCompareManager.getInstance(services)
        val mInfoList = mDataBase.fetchAllLoanInfo()
        // The list goes back through a callback on the presenter rather than as a return value, on
        // the same thread.
        presenter!!.onCompareListLoaded(mInfoList)
    }

    /**
     * Removes loan info from database
     *
     * @param loanInfo ChartInfo
     */
    fun deleteFromCompareList(loanInfo: ChartInfo) {
        LoanCompareManager.getInstance(services).deleteLoanInfo(loanInfo)
    }
}
