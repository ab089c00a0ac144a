package com.raldator.loan.presenter.activity.interfaces

/**
 * Actions on the result screen: two export routes and adding to the comparison.
 */
interface ResultActivityPresenter {
    fun attemptExportToExcel()
    fun attemptExportToMail()
    fun addToCompareList()
}
