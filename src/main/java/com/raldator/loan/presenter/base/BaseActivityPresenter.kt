/*
 * Base for activity presenters. attachView stores the view and uses its activity as the context,
 * then calls the subclass hook onAttached, so attachView must run before any navigation, toast or
 * bundle access. Navigation helpers build an explicit Intent, put the caller's Bundle under one
 * fixed extra key and start the target from the attached activity. The bundle property reads that
 * same key back on the receiving screen. The variants differ in whether the current activity
 * finishes, the task is cleared, or a transition animation is applied.
 */
package com.raldator.loan.presenter.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v7.app.AppCompatActivity
import android.widget.Toast

import com.raldator.loan.R
import com.raldator.loan.view.base.BaseActivityView

abstract class BaseActivityPresenter<AVIEW : BaseActivityView> {
    private var mView: AVIEW? = null
    private var mContext: Context? = null
    /**
     * Shared key under which every navigation helper stores the extra Bundle and under which
     * bundle reads it back.
     */
    private val ACTIVITY_BUNDLE_EXTRA = "ACTIVITY_BUNDLE_EXTRA"

    fun attachView(view: AVIEW) {
        this.mView = view
        this.mContext = view.getActivity()
        onAttached()
    }

    val view get() = this.mView

    /**
     * Throws if called before attachView, because of the non-null assertion.
     */
    protected val activity: AppCompatActivity get() = this.mView!!.getActivity()

    val context: Context? get() = this.mContext

    protected abstract fun onAttached()

    protected fun <T : Activity> showNextScreenByFinish(activity: Class<T>, activityExtra: Bundle?) {
        val intent = Intent(this.mContext, activity)
        intent.putExtra(ACTIVITY_BUNDLE_EXTRA, activityExtra)
        this.activity.startActivity(intent)
        this.activity.finish()
    }

    protected fun <T : Activity> showNextScreenByFinishAll(activity: Class<T>, activityExtra: Bundle?) {
        val intent = Intent(this.mContext, activity)
        // Clearing the task together with NEW_TASK leaves the target as the only activity, so Back
        // cannot return to earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra(ACTIVITY_BUNDLE_EXTRA, activityExtra)
        this.activity.startActivity(intent)
        this.activity.finish()
    }

    protected fun <T : Activity> showNextScreen(activity: Class<T>, activityExtra: Bundle?) {
        val intent = Intent(this.mContext, activity)
        intent.putExtra(ACTIVITY_BUNDLE_EXTRA, activityExtra)
        this.activity.startActivity(intent)
    }

    protected fun <T : Activity> showAnimatedNextScreen(activity: Class<T>, activityExtra: Bundle?, enterAnim: Int, exitAnim: Int) {
        val intent = Intent(this.mContext, activity)
        intent.putExtra(ACTIVITY_BUNDLE_EXTRA, activityExtra)
        this.activity.startActivity(intent)
        // Must follow startActivity so the given animations replace the default transition.
        this.activity.overridePendingTransition(enterAnim, exitAnim)
    }

    protected val bundle: Bundle get() = this.activity.getIntent().getBundleExtra(ACTIVITY_BUNDLE_EXTRA)

    protected fun showError(errorMsgResId: Int) {
        Toast.makeText(this.mContext, errorMsgResId, Toast.LENGTH_SHORT).show()
    }

    protected fun showError(errorMsg: String) {
        Toast.makeText(this.mContext, errorMsg, Toast.LENGTH_SHORT).show()
    }

    fun <T : FragmentActivity> replaceContentFragment(activity: T?, containerId: Int, fragment: Fragment?) {
        // Skipped when the activity is absent or finishing, or no fragment is given;
        // commitAllowingStateLoss lets the replace go through even after state was saved.
        if (activity != null && !activity.isFinishing && fragment != null) {
            val supportFragmentManager = activity.supportFragmentManager
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
            transaction.replace(containerId, fragment).commitAllowingStateLoss()
        }
    }
}
