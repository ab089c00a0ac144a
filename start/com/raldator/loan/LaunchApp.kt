package com.raldator.loan

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import com.raldator.loan.global.GlobalConstants
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Starts the app in Robolectric as Android does: the manifest's launcher activity, then, after the
 * splash delay, the screen it opens. Prints the texts that screen shows and writes
 * target/main-screen.png. The README's start command runs it; the test command does not.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {

    @Test
    fun start() {
        val screen = launch()
        println("== " + screen.javaClass.simpleName + " ==")
        printTexts(screen.window.decorView)
        val root = screen.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/main-screen.png")
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== window written to " + png.absolutePath + " ==")
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        when (view) {
            is Spinner -> println("[" + view.selectedItem + "]")
            is TextView -> if (view.text.isNotBlank()) println(view.text)
            is ViewGroup -> for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
        }
    }

    companion object {
        /**
         * The launcher activity, as the launcher starts it, and the screen it opens once the splash
         * delay has passed.
         */
        fun launch(): Activity {
            val app = RuntimeEnvironment.getApplication()
            val splash = startActivity(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GlobalConstants.SPLASH_TIME_OUT))
            return startNext(splash)
        }

        /**
         * Builds the activity that [from] started last, the way Android would: its intent crosses a
         * parcel first.
         */
        fun startNext(from: Activity): Activity {
            val parcel = Parcel.obtain()
            shadowOf(from).nextStartedActivity.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return startActivity(Intent.CREATOR.createFromParcel(parcel))
        }

        @Suppress("UNCHECKED_CAST")
        private fun startActivity(intent: Intent): Activity {
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            return activity
        }
    }
}
