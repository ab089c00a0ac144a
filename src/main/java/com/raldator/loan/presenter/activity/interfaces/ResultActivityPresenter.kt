package com.raldator.loan.presenter.activity.interfaces

/**
 * Actions on the result screen: three export routes and adding to the comparison.
 */
interface ResultActivityPresenter {
    fun attemptExportToExcel()
    fun attemptExportToMail()
    fun selectFromSdcardAndExportToMail()
    fun addToCompareList()
}
