/*
 * Robolectric checks of the calculation flow from the main screen. The first test follows one loan
 * through the details, schedule and chart tabs with exact figures. The second runs each input the
 * main screen refuses and checks its toast. The third shows which loan types take the down payment
 * off the price. The last two check the year and month controls and the digit limits of the rate
 * field.
 */
package com.raldator.loan

import android.support.design.widget.TabLayout
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.raldator.loan.Screens.idle
import com.raldator.loan.Screens.text
import com.raldator.loan.model.Loan
import com.raldator.loan.view.fragment.impl.ChartFragment
import com.raldator.loan.view.fragment.impl.DataFragment
import com.raldator.loan.view.fragment.impl.ScheduleFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoanCalculationTest {

    @Test
    fun termsLeadToDetailsScheduleAndChart() {
        // Type 0, 10000 at 12% a year for one year.
        val result = Screens.result(0, "10000", "12", 1)
        assertEquals("Loan Result", result.supportActionBar!!.title)
        val tabs = result.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("DETAILS", "SCHEDULE", "CHART"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        val details = Screens.fragment<DataFragment>(result)
        // 12% a year is 1% a month; over 12 months that gives 888.49.
        assertEquals("$888.49", text(details, R.id.tv_loan_emi))
        // 10,661.85 matches 12 times the unrounded payment, not 12 × 888.49 = 10,661.88.
        assertEquals("$10,661.85", text(details, R.id.tv_total_amount))
        // Extra is the total minus the 10,000 borrowed.
        assertEquals("$661.85", text(details, R.id.tv_extra_amount))
        assertEquals("$10,000.00", text(details, R.id.tv_loan_amount))
        assertEquals("12", text(details, R.id.tv_duration))
        assertEquals("12.0%", text(details, R.id.tv_interest))

        val schedule = Screens.fragment<ScheduleFragment>(result).view!!.findViewById<RecyclerView>(R.id.recycler_view)
        // One row per month.
        assertEquals(12, schedule.adapter.itemCount)
        val second = schedule.findViewHolderForAdapterPosition(1).itemView
        // Rows number the months from 1.
        assertEquals("2", second.findViewById<android.widget.TextView>(R.id.tv_count).text)
        assertEquals("$888.49", second.findViewById<android.widget.TextView>(R.id.tv_payment).text)
        assertEquals(ContextCompat.getColor(result, R.color.tblBackground),
                (second.findViewById<LinearLayout>(R.id.ll_row).background as android.graphics.drawable.ColorDrawable).color)

        result.findViewById<ViewPager>(R.id.viewPager).currentItem = 2
        idle()
        val chart = Screens.fragment<ChartFragment>(result).view!!
        val pie = chart.findViewById<PieChart>(R.id.pie_chart).data
        // Slices are principal then interest, as amounts.
        assertEquals(listOf(10000f, 661.85f), pie.dataSet.values.map { it.y })
        assertEquals("$10,000.00", pie.valueFormatter.getFormattedValue(10000f, null, 0, null))
        val bars = chart.findViewById<BarChart>(R.id.bar_chart)
        assertEquals(12, bars.data.dataSet.values.size)
        val first = bars.data.dataSet.values[0].yVals
        // The first bar stacks principal 788.49 and interest 100 as percents of the 888.49
        // payment, about 88.75 and 11.25.
        assertEquals(788.49f / 888.49f * 100, first[0], 0.001f)
        assertEquals(100f / 888.49f * 100, first[1], 0.001f)
        // The axis scales a percent back to the payment: 100 reads 888.49.
        assertEquals("888.49", bars.axisLeft.valueFormatter.getFormattedValue(100f, bars.axisLeft))
    }

    @Test
    fun eachRefusalShowsItsToastAndOpensNothing() {
        val main = Screens.main()
        // Each case lists amount, rate, years and down payment, and all run as type 1 with 0
        // months. A rate of 0.0 counts as zero, while . and 100.5 are invalid. A down payment
        // equal to the amount counts as settled rather than exceeding.
        val refusals = listOf(
                listOf("", "12", "1", "") to "Enter loan amount",
                listOf("1000", "", "1", "") to "Enter interest rate",
                listOf("0", "12", "1", "") to "Loan amount cannot be zero",
                listOf("1000", "0", "1", "") to "Interest rate cannot be zero",
                listOf("1000", "0.0", "1", "") to "Interest rate cannot be zero",
                listOf("1000", ".", "1", "") to "Invalid interest rate",
                listOf("1000", "100.5", "1", "") to "Invalid interest rate",
                listOf("1000", "12", "0", "") to "Both years and months cannot be zero",
                listOf("1000", "12", "1", "1001") to "Down payment exceeds total loan amount",
                listOf("1000", "12", "1", "1000") to "Loan has been settled by down payment")
        for ((terms, toast) in refusals) {
            Screens.calculate(main, 1, terms[0], terms[1], terms[2].toInt(), 0, terms[3])
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
            // A refused input starts no result screen.
            assertNull(toast, shadowOf(main).nextStartedActivity)
        }
    }

    @Test
    fun downPaymentCountsForMortgageAndOtherOnly() {
        val main = Screens.main()
        // Title of the amount field and whether the down payment card shows, for types 0 to 3.
        val expected = listOf("Vehicle price" to View.GONE, "Home price" to View.VISIBLE,
                "Loan amount" to View.GONE, "Price" to View.VISIBLE)
        for (type in 0..3) {
            // Six months only, 10000 at 12% with 4000 down.
            Screens.calculate(main, type, "10000", "12", 0, 6, "4000")
            assertEquals(expected[type], text(main, R.id.tv_loan_amount_title) to main.findViewById<View>(R.id.cv_down_payment).visibility)
            val data = shadowOf(main).nextStartedActivity.getBundleExtra("ACTIVITY_BUNDLE_EXTRA")
            assertEquals(type, data.getInt("LOAN_TYPE"))
            // Types 0 and 2 ignore the down payment; types 1 and 3 lend 10000 - 4000 = 6000.
            assertEquals(if (type == 0 || type == 2) 10000.0 else 6000.0, data.getParcelable<Loan>("DATA")!!.loanAmount, 0.0)
        }
    }

    @Test
    fun termControlsKeepYearsAndMonthsInRange() {
        val main = Screens.main()
        main.findViewById<View>(R.id.iv_year_minus).performClick()
        main.findViewById<View>(R.id.iv_month_minus).performClick()
        // Minus stops at 0.
        assertEquals("0" to "0", text(main, R.id.tv_year) to text(main, R.id.tv_month))
        repeat(12) { main.findViewById<View>(R.id.iv_month_plus).performClick() }
        // Months stop at 11.
        assertEquals("11", text(main, R.id.tv_month))
        main.findViewById<Spinner>(R.id.spnr_year).setSelection(30)
        idle()
        assertEquals("30", text(main, R.id.tv_year))
        main.findViewById<View>(R.id.iv_year_plus).performClick()
        // Plus goes past the spinner's pick of 30.
        assertEquals("31", text(main, R.id.tv_year))
    }

    @Test
    fun rateFieldKeepsThreeDigitsBeforeAndTwoAfterThePoint() {
        // The field allows three digits before the point and two after.
        val rate = Screens.main().findViewById<EditText>(R.id.et_interest_rate)
        rate.setText("123")
        rate.text.append("4")
        // A fourth whole digit is refused.
        assertEquals("123", rate.text.toString())
        rate.setText("12.34")
        rate.text.append("5")
        // A third decimal is refused.
        assertEquals("12.34", rate.text.toString())
        rate.setText("123.45")
        rate.text.delete(3, 4)
        // Deleting the point would leave 12345, five whole digits, so the delete is refused.
        assertEquals("123.45", rate.text.toString())
        rate.text.delete(5, 6)
        // Removing the last decimal still fits.
        assertEquals("123.4", rate.text.toString())
    }
}
