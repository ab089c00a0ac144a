/*
 * Click actions the about screen forwards: website link and title.
 */
package com.raldator.loan.presenter.activity.interfaces

interface AboutActivityPresenter {
    fun onWebsiteClicked()
    fun onTitleClicked()
}
