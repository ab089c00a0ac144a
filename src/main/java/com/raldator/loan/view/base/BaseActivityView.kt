/*
 * Contract shared by the activity view interfaces, exposing a context and the backing activity.
 */
package com.raldator.loan.view.base

import android.content.Context
import android.support.v7.app.AppCompatActivity

interface BaseActivityView {
    fun getContext(): Context

    fun getActivity(): AppCompatActivity
}
