/*
 * Base for activities: it takes clicks through a no-op handler and returns itself as the activity.
 */
package com.raldator.loan.view.base

import android.support.v7.app.AppCompatActivity
import android.view.View

abstract class BaseActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Subclasses that register themselves as click listeners override this; without an override,
     * clicks are ignored.
     */
    override fun onClick(v: View) {
        // intentionally left blank
    }

    /**
     * Matches the getActivity signature in BaseActivityView, so subclasses that implement a view
     * interface do not need their own.
     */
    fun getActivity(): AppCompatActivity {
        return this
    }
}
