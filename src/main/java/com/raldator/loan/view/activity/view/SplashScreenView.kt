/*
 * Screen contract for the splash screen, adding nothing to the base activity contract.
 */
package com.raldator.loan.view.activity.view

import com.raldator.loan.view.base.BaseActivityView

interface SplashScreenView : BaseActivityView
