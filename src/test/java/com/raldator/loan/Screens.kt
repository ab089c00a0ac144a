package com.raldator.loan

import android.os.Looper
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.raldator.loan.view.activity.impl.MainActivity
import com.raldator.loan.view.activity.impl.ResultActivity
import org.robolectric.Shadows.shadowOf

/**
 * What a user does on the screens, shared by the tests: start the app, type the terms, open the result.
 */
object Screens {

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun main(): MainActivity = LaunchApp.launch() as MainActivity

    /**
     * Picks the loan type, types the terms, sets the term with the + controls and presses Calculate.
     */
    fun calculate(main: MainActivity, type: Int, amount: String, rate: String, years: Int, months: Int = 0, downPayment: String = "") {
        main.findViewById<Spinner>(R.id.spnr_loan_type).setSelection(type)
        idle()
        main.findViewById<EditText>(R.id.et_loan_amount).setText(amount)
        main.findViewById<EditText>(R.id.et_interest_rate).setText(rate)
        main.findViewById<EditText>(R.id.et_down_payment).setText(downPayment)
        setTerm(main, R.id.tv_year, R.id.iv_year_plus, R.id.iv_year_minus, years)
        setTerm(main, R.id.tv_month, R.id.iv_month_plus, R.id.iv_month_minus, months)
        main.findViewById<View>(R.id.tv_calculate).performClick()
        idle()
    }

    private fun setTerm(main: MainActivity, shown: Int, plus: Int, minus: Int, value: Int) {
        while (text(main, shown).toInt() < value) main.findViewById<View>(plus).performClick()
        while (text(main, shown).toInt() > value) main.findViewById<View>(minus).performClick()
    }

    /**
     * From a new main screen to the result screen of these terms.
     */
    fun result(type: Int, amount: String, rate: String, years: Int, months: Int = 0, downPayment: String = ""): ResultActivity {
        val main = main()
        calculate(main, type, amount, rate, years, months, downPayment)
        return LaunchApp.startNext(main) as ResultActivity
    }

    fun text(activity: AppCompatActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    fun text(fragment: Fragment, id: Int) = fragment.view!!.findViewById<TextView>(id).text.toString()

    inline fun <reified T : Fragment> fragment(activity: AppCompatActivity): T =
            activity.supportFragmentManager.fragments.filterIsInstance<T>().first()
}
