/*
 * Presenter for the about screen: it attaches its view when constructed and answers two clicks by
 * opening a web address in whatever app handles ACTION_VIEW. onAttached does nothing.
 */
package com.raldator.loan.presenter.activity.impl

import android.content.Intent
import android.net.Uri

import com.raldator.loan.presenter.activity.interfaces.AboutActivityPresenter
import com.raldator.loan.presenter.base.BaseActivityPresenter
import com.raldator.loan.view.activity.view.AboutView

class AboutActivityPresenterImpl constructor(view: AboutView) : BaseActivityPresenter<AboutView>(), AboutActivityPresenter {

    init {
        attachView(view)
    }

    override fun onAttached() { }

    /**
     * On app title clicked
     */
    override fun onTitleClicked() {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/loan-app/"))
        // Uses the activity held by the base presenter. The title and website handlers differ only
        // in the address they pass.
        activity.startActivity(browserIntent)
    }

    /**
     * On web site clicked
     */
    override fun onWebsiteClicked() {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example"))
        activity.startActivity(browserIntent)
    }
}
