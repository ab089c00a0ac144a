package com.raldator.loan.presenter.activity.interfaces

/**
 * The splash screen's presenter: the screen tells it when it is destroyed.
 */
interface SplashScreenActivityPresenter {
    fun onDestroy()
}
