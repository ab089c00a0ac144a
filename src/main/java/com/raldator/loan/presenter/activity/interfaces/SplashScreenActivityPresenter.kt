package com.raldator.loan.presenter.activity.interfaces

/**
 * Declares no members. It only gives the splash screen's presenter a type.
 */
interface SplashScreenActivityPresenter
