/*
 * Gives the main screen's presenter a single action: emptying the loan compare database through
 * the manager taken from the service holder.
 */
package com.raldator.loan.interactor

import com.raldator.loan.interactor.base.BaseActivityInteractor
import com.raldator.loan.presenter.activity.impl.MainActivityPresenterImpl
import com.raldator.loan.service.database.LoanCompareManager

class MainActivityInteractor constructor(presenter: MainActivityPresenterImpl) : BaseActivityInteractor<MainActivityPresenterImpl>(presenter) {

    /**
     * To clear all items stored on database
     */
    fun clearCompareList() {
        LoanCompareManager.getInstance(services).clearAll()
    }
}
