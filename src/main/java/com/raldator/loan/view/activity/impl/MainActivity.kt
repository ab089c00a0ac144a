/*
 * Collects the inputs for a loan calculation (loan type, amount, interest rate, down payment, and
 * a term in years and months) and hands them to the presenter as strings. The presenter talks back
 * through MainView to show or hide the down-payment card and to change the amount title. The term
 * has two controls, a spinner and plus/minus buttons, and both write the shared month and year
 * fields and the tvMonth and tvYear labels. onCreate binds every view and attaches the listeners
 * before it creates the presenter.
 */
package com.raldator.loan.view.activity.impl

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.CardView
import android.support.v7.widget.Toolbar
import android.text.InputFilter
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import com.raldator.loan.R
import com.raldator.loan.presenter.activity.impl.MainActivityPresenterImpl
import com.raldator.loan.presenter.activity.interfaces.MainActivityPresenter
import com.raldator.loan.util.DecimalDigitsInputFilter
import com.raldator.loan.view.activity.view.MainView
import com.raldator.loan.view.base.BaseActivity

class MainActivity : BaseActivity(), MainView {

    /**
     * The spinner reports a position, not a label, so the presenter's onLoanTypeChanged receives 0
     * for Auto, 1 for Mortgage, 2 for Personal and 3 for Other; reordering this array changes what
     * each index means.
     */
    internal var mLoanTypes = arrayOf<String>("Auto", "Mortgage", "Personal", "Other")

    private var presenter: MainActivityPresenter? = null

    override fun getContext(): Context = this

    private lateinit var tvLoanAmountTitle: TextView
    private lateinit var spinnerLoanType: Spinner
    private lateinit var etLoanAmount: EditText
    private lateinit var etInterestRate: EditText
    private lateinit var etDownPayment: EditText
    private lateinit var tvCalculate: TextView

    private lateinit var tvYear: TextView
    private lateinit var tvMonth: TextView
    private lateinit var spnrYear: Spinner
    private lateinit var spnrMonth: Spinner
    private lateinit var llYear: LinearLayout
    private lateinit var llMonth: LinearLayout
    private lateinit var btnYearMinus: View
    private lateinit var btnYearPlus: View
    private lateinit var btnMonthMinus: View
    private lateinit var btnMonthPlus: View

    private lateinit var cvDownPayment: CardView

    /**
     * These hold the term as numbers and are shared by the spinner listeners and the plus/minus
     * buttons. Every change also writes the same value into tvMonth or tvYear, and those labels,
     * not these ints, are what attemptCalculate sends.
     */
    public var month: Int = 0
    public var year: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setIcon(R.mipmap.ic_launcher_round)
        supportActionBar!!.title = getString(R.string.title_activity_home)

        spinnerLoanType = findViewById(R.id.spnr_loan_type)
        tvLoanAmountTitle = findViewById(R.id.tv_loan_amount_title)
        etLoanAmount = findViewById(R.id.et_loan_amount)
        etInterestRate = findViewById(R.id.et_interest_rate)
        etDownPayment = findViewById(R.id.et_down_payment)
        tvCalculate = findViewById(R.id.tv_calculate)

        // setFilters replaces any filters the layout gave this field, so this
        // DecimalDigitsInputFilter becomes its only input filter.
        etInterestRate.setFilters(arrayOf<InputFilter>(DecimalDigitsInputFilter(3, 2)))

        llYear = findViewById(R.id.ll_year)
        llMonth = findViewById(R.id.ll_month)

        spnrYear = findViewById(R.id.spnr_year)
        spnrMonth = findViewById(R.id.spnr_month)

        btnYearPlus = findViewById(R.id.iv_year_plus)
        btnYearMinus = findViewById(R.id.iv_year_minus)
        tvYear = findViewById(R.id.tv_year)
        btnMonthPlus = findViewById(R.id.iv_month_plus)
        btnMonthMinus = findViewById(R.id.iv_month_minus)
        tvMonth = findViewById(R.id.tv_month)

        cvDownPayment = findViewById(R.id.cv_down_payment)

        // The activity itself handles all five clicks, and onClick tells them apart by view id.
        btnYearPlus.setOnClickListener(this)
        btnYearMinus.setOnClickListener(this)
        btnMonthPlus.setOnClickListener(this)
        btnMonthMinus.setOnClickListener(this)
        tvCalculate.setOnClickListener(this)

        setupLoanTypeAdapter()

        setupYearSpinner()
        setupMonthSpinner()

        // The presenter is assigned last, but the listeners call it with presenter!!. This relies
        // on the spinners delivering their first selection callback after onCreate returns, not
        // during setAdapter.
        presenter = MainActivityPresenterImpl(this)
    }

    /**
     * GONE rather than INVISIBLE, so the hidden card also gives up its space in the layout.
     */
    override fun setDownPaymentVisibility(isVisible: Boolean) {
        if (isVisible) {
            cvDownPayment.visibility = View.VISIBLE
        } else {
            cvDownPayment.visibility = View.GONE
        }
    }

    override fun setLoanAmountTitle(loanAmountTitle: String) {
        tvLoanAmountTitle.text = loanAmountTitle
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The About item is still passed on to super afterwards, and super's return value is
        // returned for every item.
        if (item.itemId == R.id.action_about) {
            presenter!!.showAbout()
        }

        return super.onOptionsItemSelected(item)
    }

    private fun setupLoanTypeAdapter() {
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, mLoanTypes)
        spinnerLoanType.setAdapter(adapter)
        spinnerLoanType.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, l: Long) {
                presenter!!.onLoanTypeChanged(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        })
    }

    private fun setupYearSpinner() {
        val list = ArrayList<String>()
        // Positions 0 to 50 hold the labels "0" to "50", so the selected position is the number of
        // years.
        for (i in 0..50) {
            list.add(i.toString())
        }
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, list)
        spnrYear.setAdapter(adapter)

        spnrYear.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, l: Long) {
                val itemAtPosition = parent!!.getItemAtPosition(position)
                // A spinner pick overwrites whatever the buttons set. For example, pressing plus
                // up to 3 and then picking 10 leaves year at 10 and tvYear showing "10".
                year = Integer.parseInt(itemAtPosition.toString())
                setYears(itemAtPosition.toString())
                // The spinner's own label is hidden; tvYear shows the value
                val text = spnrYear.selectedView as TextView
                text.setTextColor(resources.getColor(android.R.color.transparent))
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        })
    }

    private fun setupMonthSpinner() {
        val list = ArrayList<String>()
        // Positions 0 to 11 hold the labels "0" to "11", mapping one to one onto a month count.
        for (i in 0..11) {
            list.add(i.toString())
        }
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, list)
        spnrMonth.setAdapter(adapter)
        spnrMonth.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, l: Long) {
                val itemAtPosition = parent!!.getItemAtPosition(position)
                month = Integer.parseInt(itemAtPosition.toString())
                setMonths(itemAtPosition.toString())
                // The spinner's own label is hidden; tvMonth shows the value
                val text = spnrMonth.selectedView as TextView
                text.setTextColor(resources.getColor(android.R.color.transparent))
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        })
    }

    override fun onClick(v: View) {

        // Ids that match none of these do nothing here. Every click, matched or not, is then
        // passed on to the base class's onClick.
        if (v.id == R.id.iv_month_plus) {
            incrementMonths()
        } else if (v.id == R.id.iv_month_minus) {
            decrementMonths()
        } else if (v.id == R.id.iv_year_plus) {
            incrementYears()
        } else if (v.id == R.id.iv_year_minus) {
            decrementYears()
        } else if (v.id == R.id.tv_calculate) {
            attemptCalculate()
        }

        super.onClick(v)
    }

    private fun incrementYears() {
        // The buttons change only this field and tvYear; the spinner's selected position stays
        // where it was.
        year++
        setYears("" + year)
    }

    private fun decrementYears() {
        if (year > 0) {
            year--
            setYears("" + year)
        }
    }

    private fun incrementMonths() {
        // Months stop at 11 and never carry into years. At 2 years 11 months, month plus does
        // nothing, and only year plus lengthens the term.
        if (month < 11) {
            month++
            setMonths("" + month)
        }
    }

    private fun decrementMonths() {
        if (month > 0) {
            month--
            setMonths("" + month)
        }
    }

    private fun setYears(year: String) {
        tvYear.text = year
    }

    private fun setMonths(months: String) {
        tvMonth.text = months
    }

    /**
     * All five values go out as raw text, so an empty field arrives as an empty string, and
     * nothing is parsed or checked here. The term is read from the labels, so it reflects
     * whichever control changed it last.
     */
    private fun attemptCalculate() {
        val loanAmount = etLoanAmount.getText().toString()
        val rate = etInterestRate.getText().toString()
        val downPayment = etDownPayment.getText().toString()
        val yearStr = tvYear.getText().toString()
        val monthStr = tvMonth.getText().toString()

        presenter!!.attemptLoanCalculation(loanAmount, rate, downPayment, yearStr, monthStr)
    }
}
