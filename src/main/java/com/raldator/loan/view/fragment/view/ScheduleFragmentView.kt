/*
 * Contract that lets a presenter hand the view the adapter that fills its schedule list.
 */
package com.raldator.loan.view.fragment.view

import com.raldator.loan.adapter.recycler.ScheduleListAdapter
import com.raldator.loan.view.base.BaseFragmentView

interface ScheduleFragmentView : BaseFragmentView {
    fun setScheduleListAdapter(adapter: ScheduleListAdapter)
}
