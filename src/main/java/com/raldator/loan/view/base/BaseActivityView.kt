package com.raldator.loan.view.base

import android.content.Context
import android.support.v7.app.AppCompatActivity

/**
 * Shared by activity views so callers can reach Context and the host activity.
 */
interface BaseActivityView {
    val context: Context

    val activity: AppCompatActivity
}
