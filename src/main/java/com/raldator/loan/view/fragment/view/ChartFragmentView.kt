/*
 * Contract for a view that draws a bar chart from a payment and its entries, and a pie chart of
 * total, interest and principal.
 */
package com.raldator.loan.view.fragment.view

import com.raldator.loan.view.base.BaseFragmentView
import com.github.mikephil.charting.data.BarEntry

import java.util.ArrayList

interface ChartFragmentView : BaseFragmentView {
    fun initialiseBarChart(payment: Double, barEntries: ArrayList<BarEntry>)
    fun initPieChart(totalAmount: Double, interest: Double, principal: Double)
}
