/*
 * Contract for fragment-backed views, exposing a context and the fragment itself.
 */
package com.raldator.loan.view.base

import android.content.Context
import android.support.v4.app.Fragment

interface BaseFragmentView {
    fun getContext(): Context

    val fragment: Fragment
}
