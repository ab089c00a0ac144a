/*
 * Screen contract for the about page, adding nothing to the base activity contract.
 */
package com.raldator.loan.view.activity.view

import com.raldator.loan.view.base.BaseActivityView

interface AboutView : BaseActivityView
