/*
 * Shows the splash layout and hands control to its presenter. The presenter is created after the
 * layout is set, and it is told before the base class when the activity is destroyed.
 */
package com.raldator.loan.view.activity.impl

import android.content.Context
import android.os.Bundle

import com.raldator.loan.R
import com.raldator.loan.presenter.activity.impl.SplashScreenActivityPresenterImpl
import com.raldator.loan.presenter.activity.interfaces.SplashScreenActivityPresenter
import com.raldator.loan.view.activity.view.SplashScreenView
import com.raldator.loan.view.base.BaseActivity

/**
 * The launcher: its presenter opens the main screen once the splash delay has passed.
 */
class SplashScreenActivity : BaseActivity(), SplashScreenView {

    private lateinit var presenter: SplashScreenActivityPresenter

    /**
     * The view contract's context is the activity itself.
     */
    override fun getContext(): Context = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)
        presenter = SplashScreenActivityPresenterImpl(this)
    }

    override fun onDestroy() {
        // Runs before super.onDestroy so the presenter acts while the activity is still whole.
        presenter.onDestroy()
        super.onDestroy()
    }
}
