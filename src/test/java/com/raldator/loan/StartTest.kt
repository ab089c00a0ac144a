/*
 * Checks the app's start path: the manifest's launch intent must name the splash activity, which
 * must start MainActivity only once its delay has run out, and then finish. The looper clock is
 * moved by hand, so the delay is pinned between 1900 and 2000 ms.
 */
package com.raldator.loan

import android.os.Looper
import com.raldator.loan.view.activity.impl.MainActivity
import com.raldator.loan.view.activity.impl.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherOpensMainScreenAfterSplashDelay() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashScreenActivity::class.java.name, launcher.component!!.className)
        // setup() takes the splash through create, start and resume, so what it posts is queued
        // before the clock moves.
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, launcher).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
        // The peek leaves the record in place for the read below.
        assertNull(shadowOf(splash).peekNextStartedActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
