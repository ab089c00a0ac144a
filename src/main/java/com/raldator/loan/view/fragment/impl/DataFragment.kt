/*
 * Shows a loan's summary figures in six text fields. onCreateView inflates the layout and binds
 * each TextView into a lateinit field. It then builds the presenter, passing this fragment as its
 * view. Each of the six setters writes the given string into its field. No setter may run before
 * onCreateView has bound the fields, or the lateinit access throws.
 */
package com.raldator.loan.view.fragment.impl

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.raldator.loan.R
import com.raldator.loan.presenter.fragment.impl.DataFragmentPresenterImpl
import com.raldator.loan.presenter.fragment.interfaces.DataFragmentPresenter
import com.raldator.loan.view.base.BaseFragment
import com.raldator.loan.view.fragment.view.DataFragmentView

class DataFragment : BaseFragment(),
    DataFragmentView {

    private lateinit var presenter: DataFragmentPresenter
    private lateinit var tvLoanEmi: TextView
    private lateinit var tvTotalAmount: TextView
    private lateinit var tvExtraAmount: TextView
    private lateinit var tvLoanAmount: TextView
    private lateinit var tvInterest: TextView
    private lateinit var tvDuration: TextView

    override val fragment: Fragment
        get() = this

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The double-bang throws if the inflater is null, and false leaves attaching the view to
        // the fragment manager.
        val view = inflater!!.inflate(R.layout.fragment_data, container, false)

        // Initialise views
        tvLoanEmi = view.findViewById(R.id.tv_loan_emi)
        tvTotalAmount = view.findViewById(R.id.tv_total_amount)
        tvExtraAmount = view.findViewById(R.id.tv_extra_amount)
        tvLoanAmount = view.findViewById(R.id.tv_loan_amount)
        tvInterest = view.findViewById(R.id.tv_interest)
        tvDuration = view.findViewById(R.id.tv_duration)

        // Create presenter instance
        this.presenter = DataFragmentPresenterImpl(this)

        return view
    }

    /**
     * The text is shown as given, so any formatting of the amount is up to the caller.
     */
    override fun setLoanEmi(text: String) {
        tvLoanEmi.text = text
    }

    override fun setTotalAmount(text: String) {
        tvTotalAmount.text = text
    }

    override fun setExtraAmount(text: String) {
        tvExtraAmount.text = text
    }

    override fun setLoanAmount(text: String) {
        tvLoanAmount.text = text
    }

    override fun setInterest(text: String) {
        tvInterest.text = text
    }

    override fun setDuration(text: String) {
        tvDuration.text = text
    }
}
