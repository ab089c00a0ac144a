/*
 * Base for fragment presenters, mirroring the activity base: attachView keeps the view and its
 * context, then runs onAttached. Fragment swaps go through the host activity's support fragment
 * manager. One variant sets arguments without animations, one animates, and one also adds the
 * transaction to the back stack under a tag. Error toasts here use the long duration.
 */
package com.raldator.loan.presenter.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.widget.Toast

import com.raldator.loan.R
import com.raldator.loan.view.base.BaseFragmentView

abstract class BaseFragmentPresenter<FVIEW : BaseFragmentView> {
    private var mView: FVIEW? = null
    private var mContext: Context? = null
    private val ACTIVITY_BUNDLE_EXTRA = "ACTIVITY_BUNDLE_EXTRA"

    fun attachView(view: FVIEW) {
        this.mView = view
        this.mContext = view.getContext()
        onAttached()
    }

    /**
     * Non-null assertion: valid only after attachView.
     */
    protected val fragment: Fragment
        get() = this.mView!!.fragment

    val view: FVIEW? get() = this.mView

    val context: Context? get() = this.mContext

    protected abstract fun onAttached()

    protected fun showError(errorMsgResId: Int) {
        Toast.makeText(this.mContext, errorMsgResId, Toast.LENGTH_LONG).show()
    }

    protected fun showError(errorMsg: String) {
        Toast.makeText(this.mContext, errorMsg, Toast.LENGTH_LONG).show()
    }

    fun <T : FragmentActivity> replaceContentFragment(activity: T?, containerId: Int, fragment: Fragment?, args: Bundle?) {
        if (activity != null && !activity.isFinishing && fragment != null) {
            val supportFragmentManager = activity.supportFragmentManager
            val transaction = supportFragmentManager.beginTransaction()
            // Arguments are set before the transaction commits, so the new fragment can read them
            // when it is created.
            fragment.arguments = args
            transaction.replace(containerId, fragment).commitAllowingStateLoss()
        }
    }

    fun <T : FragmentActivity> replaceContentFragment(activity: T?, containerId: Int, fragment: Fragment?) {
        if (activity != null && !activity.isFinishing && fragment != null) {
            val supportFragmentManager = activity.supportFragmentManager
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
            transaction.replace(containerId, fragment).commitAllowingStateLoss()
        }
    }

    fun <T : FragmentActivity> replaceAndAddContentFragment(activity: T?, containerId: Int, fragment: Fragment?, args: Bundle?, tag: String) {
        if (activity != null && !activity.isFinishing && fragment != null) {
            val supportFragmentManager = activity.supportFragmentManager
            fragment.arguments = args

            val transaction = supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
            transaction.replace(containerId, fragment)
            // Adding to the back stack lets Back restore the replaced fragment, with the tag
            // naming this entry.
            transaction.addToBackStack(tag)
            transaction.commitAllowingStateLoss()
        }
    }

    protected fun <T : Activity> showNextScreen(activity: Class<T>, activityExtra: Bundle?) {
        val intent = Intent(this.mContext, activity)
        intent.putExtra(ACTIVITY_BUNDLE_EXTRA, activityExtra)
        // Started from the stored context, which throws if attachView has not run; the extra uses
        // the same key as the activity base, so the target's bundle property can read it.
        this.context!!.startActivity(intent)
    }
}
