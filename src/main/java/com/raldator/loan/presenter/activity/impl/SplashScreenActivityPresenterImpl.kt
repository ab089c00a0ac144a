/*
 * Holds the splash screen for GlobalConstants.SPLASH_TIME_OUT, then moves to MainActivity and
 * finishes the splash. The delayed move is posted as soon as the view is attached, and the same
 * handler lets onDestroy drop it.
 */
package com.raldator.loan.presenter.activity.impl

import android.os.Handler

import com.raldator.loan.global.GlobalConstants
import com.raldator.loan.presenter.activity.interfaces.SplashScreenActivityPresenter
import com.raldator.loan.presenter.base.BaseActivityPresenter
import com.raldator.loan.view.activity.impl.MainActivity
import com.raldator.loan.view.activity.view.SplashScreenView

class SplashScreenActivityPresenterImpl(view: SplashScreenView) : BaseActivityPresenter<SplashScreenView>(), SplashScreenActivityPresenter {

    /**
     * Handler() binds to the looper of the thread that builds the presenter, so the delayed move
     * runs on that thread.
     */
    private val handler = Handler()

    override fun onAttached() {

    }

    init {
        attachView(view)
        showHomeScreen()
    }

    private fun showHomeScreen() {

        handler.postDelayed({
            super@SplashScreenActivityPresenterImpl.showNextScreenByFinish(MainActivity::class.java, null)
        }, GlobalConstants.SPLASH_TIME_OUT)

    }

    override fun onDestroy() {
        // Leaving the splash screen before the delay ends cancels the move to MainActivity.
        handler.removeCallbacksAndMessages(null)
    }

}
