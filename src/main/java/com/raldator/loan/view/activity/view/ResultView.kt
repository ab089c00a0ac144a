/*
 * Screen contract for the result page, which receives a ready-built adapter for its view pager.
 */
package com.raldator.loan.view.activity.view

import com.raldator.loan.adapter.viewpager.ResultViewPagerAdapter
import com.raldator.loan.view.base.BaseActivityView

interface ResultView : BaseActivityView {
    fun setResultPageAdapter(adapter: ResultViewPagerAdapter)
}
