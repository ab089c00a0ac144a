/*
 * Contract through which a presenter pushes six loan figures, each as a string, into the view.
 */
package com.raldator.loan.view.fragment.view

import com.raldator.loan.view.base.BaseFragmentView

interface DataFragmentView : BaseFragmentView {
    fun setLoanEmi(text: String)
    fun setTotalAmount(text: String)
    fun setExtraAmount(text: String)
    fun setLoanAmount(text: String)
    fun setInterest(text: String)
    fun setDuration(text: String)
}
