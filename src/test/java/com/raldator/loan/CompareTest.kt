/*
 * Robolectric checks of the compare list. The first test adds two computed loans from their result
 * screens and reads a row's texts. It then removes one loan by its button and sees the store empty
 * once the main screen opens again. The second test talks to the store directly: it writes fields
 * and reads them back, and checks that a bad insert throws and ends its transaction. It also
 * deletes both by id and in full. The third test points the schema script at a missing file to see
 * that a failed create is retried on the next open.
 */
package com.raldator.loan

import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.raldator.loan.Screens.idle
import android.database.SQLException
import com.raldator.loan.model.ChartInfo
import com.raldator.loan.service.database.DataBaseCreator
import com.raldator.loan.service.database.LoanCompareManager
import com.raldator.loan.service.holder.ServiceHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CompareTest {

    /**
     * The same store the app uses, reached through the app-wide ServiceHolder.
     */
    private fun compareList() = LoanCompareManager.getInstance(ServiceHolder.getInstance(RuntimeEnvironment.getApplication()))

    /**
     * The row must already be laid out, or no holder is found.
     */
    private fun row(list: RecyclerView, position: Int, id: Int) =
            list.findViewHolderForAdapterPosition(position).itemView.findViewById<TextView>(id).text.toString()

    @Test
    fun loansAddedFromResultsAreListedAndRemoved() {
        val main = Screens.main()
        Screens.calculate(main, 0, "10000", "12", 1)
        val firstResult = LaunchApp.startNext(main)
        shadowOf(firstResult).clickMenuItem(R.id.action_compare)
        var list = LaunchApp.startNext(firstResult).findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(1, list.adapter.itemCount)

        // Mortgage, 200000 at 6.5% for 30 years with 50000 down.
        Screens.calculate(main, 1, "200000", "6.5", 30, 0, "50000")
        val secondResult = LaunchApp.startNext(main)
        shadowOf(secondResult).clickMenuItem(R.id.action_compare)
        list = LaunchApp.startNext(secondResult).findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(2, list.adapter.itemCount)
        // The loan is 150000 after the down payment and runs 360 months; extra is 341,316.73 -
        // 150,000.00.
        assertEquals(listOf("Mortgage", "$948.10", "$341,316.73", "$191,316.73", "$150,000.00", "360", "6.5%"),
                listOf(R.id.tv_loan_type, R.id.tv_loan_emi, R.id.tv_total_amount, R.id.tv_extra_amount,
                        R.id.tv_loan_amount, R.id.tv_duration, R.id.tv_interest_rate).map { row(list, 1, it) })

        // Position 0 is the first loan, so only the mortgage stays.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById<android.view.View>(R.id.iv_remove).performClick()
        idle()
        assertEquals(1, list.adapter.itemCount)
        assertEquals(listOf("Mortgage"), compareList().fetchAllLoanInfo().map { it.loanType })

        // Opening the main screen empties the list.
        Screens.main()
        assertEquals(0, compareList().fetchAllLoanInfo().size)
    }

    @Test
    fun storedLoansReadBackByColumnAndGoByIdOrAll() {
        val manager = compareList()
        // Starts from an empty list so the counts below are exact.
        manager.clearAll()
        val loan = ChartInfo()
        loan.emi = 1.5
        loan.downPayment = 2.5
        loan.totalAmountToPay = 3.5
        loan.extraAmountToPay = 4.5
        loan.loanAmount = 5.5
        loan.durationInMonths = 6
        loan.interestRate = 7.5
        loan.loanType = "Other"
        manager.insertLoanInfo(loan)
        // The same object twice gives two rows, each with its own id.
        manager.insertLoanInfo(loan)
        val stored = manager.fetchAllLoanInfo()
        val first = stored[0]
        // Each value is distinct, so a column read into the wrong field would show.
        assertEquals(listOf(1.5, 2.5, 3.5, 4.5, 5.5, 6.0, 7.5),
                listOf(first.emi, first.downPayment, first.totalAmountToPay, first.extraAmountToPay,
                        first.loanAmount, first.durationInMonths.toDouble(), first.interestRate))
        assertEquals("Other", first.loanType)

        // A ChartInfo left at its defaults is refused.
        assertThrows(IllegalArgumentException::class.java) { manager.insertLoanInfo(ChartInfo()) }
        assertFalse("a failed insert ends its transaction", ServiceHolder.getInstance(RuntimeEnvironment.getApplication()).dbServiceInterface.connection.inTransaction())

        manager.deleteLoanInfo(first)
        // Only the row whose id matched is gone; its twin remains.
        assertEquals(listOf(stored[1].id), manager.fetchAllLoanInfo().map { it.id })
        manager.clearAll()
        assertEquals(0, manager.fetchAllLoanInfo().size)
    }

    @Test
    fun schemaThatFailsIsCreatedAgainOnTheNextOpen() {
        val creator = DataBaseCreator(RuntimeEnvironment.getApplication(), "retry.db", null, 1)
        val script = DataBaseCreator.sqliteScript
        // A script path that does not exist makes the create fail; finally puts the shared static
        // back for later tests.
        DataBaseCreator.sqliteScript = "sql/missing.sql"
        try {
            assertThrows(SQLException::class.java) { creator.writableDatabase }
        } finally {
            DataBaseCreator.sqliteScript = script
        }
        // The second open builds the table, so the failed create was not recorded as done.
        creator.writableDatabase.rawQuery("SELECT * FROM tbl_compare_list", null).close()
    }
}
