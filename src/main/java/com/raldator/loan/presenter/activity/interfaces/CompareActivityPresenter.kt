/*
 * Receives the list of chart data entries loaded for comparison.
 */
package com.raldator.loan.presenter.activity.interfaces

import com.raldator.loan.model.ChartInfo

interface CompareActivityPresenter {
    fun onCompareListLoaded(compareList: List<ChartInfo>)
}
