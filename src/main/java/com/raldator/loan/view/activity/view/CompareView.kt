/*
 * Screen contract for the compare page, which receives a ready-built compare list adapter.
 */
package com.raldator.loan.view.activity.view

import com.raldator.loan.adapter.recycler.CompareListAdapter
import com.raldator.loan.view.base.BaseActivityView

interface CompareView : BaseActivityView {
    fun setCompareListAdapter(adapter: CompareListAdapter)
}
