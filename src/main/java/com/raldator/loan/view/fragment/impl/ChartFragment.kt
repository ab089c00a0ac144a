/*
 * Shows a loan's pie and bar charts and forwards the share and branding taps to its presenter.
 * onCreateView binds the two charts, creates the presenter and wires the taps; the presenter then
 * draws by calling initPieChart and initialiseBarChart back. Both charts take the same two colours
 * in the same order, so principal is drawn in the primary colour and interest in the accent
 * colour.
 */
package com.raldator.loan.view.fragment.impl

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.raldator.loan.R
import com.raldator.loan.chart.MyAxisValueFormatter
import com.raldator.loan.chart.MyValueFormatter
import com.raldator.loan.chart.PieChartValueFormatter
import com.raldator.loan.presenter.fragment.impl.ChartFragmentPresenterImpl
import com.raldator.loan.presenter.fragment.interfaces.ChartFragmentPresenter
import com.raldator.loan.view.base.BaseFragment
import com.raldator.loan.view.fragment.view.ChartFragmentView

import java.util.ArrayList

class ChartFragment : BaseFragment(), ChartFragmentView {

    private lateinit var presenter: ChartFragmentPresenter
    private lateinit var pieChart: PieChart
    private lateinit var barChart: BarChart

    override val fragment: Fragment
        get() = this

    /**
     * The charts are bound before the presenter is created, because its constructor fills them.
     */
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflated without attaching, since the fragment manager adds the returned view itself.
        val view = inflater!!.inflate(R.layout.fragment_chart, container, false)

        pieChart = view.findViewById(R.id.pie_chart)
        barChart = view.findViewById(R.id.bar_chart)
        // The container of both charts; the share tap hands it to the presenter, and the shared
        // picture has its exact size.
        val llCharts: LinearLayout = view.findViewById(R.id.ll_charts)

        this.presenter = ChartFragmentPresenterImpl(this)

        view.findViewById<View>(R.id.tv_share).setOnClickListener { presenter.shareClicked(llCharts) }
        view.findViewById<View>(R.id.tv_branding).setOnClickListener { presenter.onBrandingClicked() }

        return view
    }

    /**
     * Principal against interest; the slices are labelled with their amounts.
     */
    override fun initPieChart(totalAmount: Double, interest: Double, principal: Double) {
        // Principal comes first so it takes the first colour; with 10000 at 12% over a year the
        // slices are 10000 and 661.85.
        val entries = listOf(PieEntry(principal.toFloat(), "Principal"), PieEntry(interest.toFloat(), "Interest"))
        val dataSet = PieDataSet(entries, "")
        dataSet.setColors(*chartColors())
        val data = PieData(dataSet)
        // Gets the total and both amounts; the tests see 10000 formatted as $10,000.00.
        data.setValueFormatter(PieChartValueFormatter(totalAmount, listOf(principal, interest)))
        pieChart.setData(data)
    }

    /**
     * One bar a month stacking its principal and interest shares; the axis reads them as amounts of the
     * payment.
     */
    override fun initialiseBarChart(payment: Double, barEntries: ArrayList<BarEntry>) {
        val dataSet = BarDataSet(barEntries, "")
        dataSet.setColors(*chartColors())
        val data = BarData(dataSet)
        data.setValueFormatter(MyValueFormatter())
        // Bar values are percents of the payment, and this axis turns them back into money: with a
        // payment of 888.49, 100 reads as 888.49.
        barChart.axisLeft.valueFormatter = MyAxisValueFormatter(payment)
        barChart.setData(data)
    }

    /**
     * Needs the fragment attached, as it reads the colours through its context.
     */
    private fun chartColors() = intArrayOf(
            ContextCompat.getColor(context, R.color.colorPrimary),
            ContextCompat.getColor(context, R.color.colorAccent))
}
