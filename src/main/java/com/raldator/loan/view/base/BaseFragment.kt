/*
 * Base for fragments, exposing the fragment itself through a read-only property.
 */
package com.raldator.loan.view.base

import android.support.v4.app.Fragment

abstract class BaseFragment : Fragment() {

    val fragmentActivity: BaseFragment
        get() = this
}
