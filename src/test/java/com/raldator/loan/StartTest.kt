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
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherOpensMainScreenAfterSplashDelay() {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
        assertNull(shadowOf(splash).peekNextStartedActivity())

        val main = LaunchApp.launch()
        assertTrue(main is MainActivity)
        assertEquals("Loan Calculator", (main as MainActivity).supportActionBar!!.title)
    }
}
