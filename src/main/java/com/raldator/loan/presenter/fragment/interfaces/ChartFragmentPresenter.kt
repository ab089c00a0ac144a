/*
 * Presenter actions: a branding click and sharing a given LinearLayout.
 */
package com.raldator.loan.presenter.fragment.interfaces

import android.widget.LinearLayout

interface ChartFragmentPresenter {
    fun onBrandingClicked()
    fun shareClicked(layout: LinearLayout)
}
