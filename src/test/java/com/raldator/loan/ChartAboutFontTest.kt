/*
 * Robolectric checks of the chart screen, the about screen and the bundled fonts. The first test
 * computes a loan, switches to the chart tab and taps share. It then inspects the chooser, the PNG
 * the chooser points to and that image's pixels. Next it taps branding for the web link, and
 * finally it blocks the image folder to see that a failed write shares nothing. The second test
 * opens about from the main menu and follows its links and the home button. The third checks that
 * views hold the very typeface objects the font pool hands out.
 */
package com.raldator.loan

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.raldator.loan.Screens.idle
import com.raldator.loan.view.activity.impl.AboutActivity
import com.raldator.loan.view.fragment.impl.ChartFragment
import com.raldator.loan.widget.FontPool
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ChartAboutFontTest {

    /**
     * Native graphics are needed so the charts really render to pixels that can be counted.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun chartsAreSharedAsImageAndBrandingOpensTheWebPage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        // Type 0, 10000 at 12% for one year.
        val result = Screens.result(0, "10000", "12", 1)
        // Page 2 is the chart tab; idling lets the pager build it.
        result.findViewById<ViewPager>(R.id.viewPager).currentItem = 2
        idle()
        val chart = Screens.fragment<ChartFragment>(result).view!!
        chart.findViewById<View>(R.id.tv_share).performClick()
        idle()

        val chooser = shadowOf(result).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The real send intent sits inside the chooser.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "image/png", share.action to share.type)
        val png = File(share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.path!!)
        assertEquals(File(Environment.getExternalStorageDirectory(), "LoanMangerCharts"), png.parentFile)
        val image = png.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        val charts = chart.findViewById<LinearLayout>(R.id.ll_charts)
        // The picture is taken of the whole charts container, so its size matches.
        assertEquals(charts.width to charts.height, image.width to image.height)
        val principal = ContextCompat.getColor(result, R.color.colorPrimary)
        val pixels = IntArray(image.width * image.height)
        image.getPixels(pixels, 0, image.width, 0, 0, image.width, image.height)
        // Principal is drawn in the primary colour, so many such pixels show the charts reached
        // the image.
        assertTrue("the charts are in the picture", pixels.count { it == principal } > 1000)

        chart.findViewById<View>(R.id.tv_branding).performClick()
        assertEquals(Uri.parse("https://www.vendor.example/Loan-Manager/"), shadowOf(result).nextStartedActivity.data)

        png.parentFile!!.deleteRecursively()
        // A file now stands where the folder must go, so the image cannot be written.
        png.parentFile!!.writeText("not a folder")
        chart.findViewById<View>(R.id.tv_share).performClick()
        idle()
        assertNull("a picture that was not written is not shared", shadowOf(result).nextStartedActivity)
    }

    @Test
    fun aboutOpensFromTheMenuWithItsLinks() {
        val main = Screens.main()
        shadowOf(main).clickMenuItem(R.id.action_about)
        val about = LaunchApp.startNext(main) as AboutActivity
        assertEquals("About", about.supportActionBar!!.title)
        about.findViewById<View>(R.id.tv_title).performClick()
        assertEquals(Uri.parse("https://www.vendor.example/loan-app/"), shadowOf(about).nextStartedActivity.data)
        about.findViewById<View>(R.id.tv_website).performClick()
        assertEquals(Uri.parse("https://www.vendor.example"), shadowOf(about).nextStartedActivity.data)
        shadowOf(about).clickMenuItem(android.R.id.home)
        assertTrue(about.isFinishing)
    }

    @Test
    fun carbonViewsUseTheBundledFonts() {
        val main = Screens.main()
        // Each view is paired with the font file it is meant to use.
        for ((id, font) in listOf(R.id.tv_calculate to "carbonMedium", R.id.tv_loan_amount_title to "carbonRegular", R.id.et_loan_amount to "carbonRegular")) {
            val typeface = FontPool.getTypeface("font/$font.otf", main)
            assertNotNull(font, typeface)
            // The same instance, so the pool hands out one shared typeface per file.
            assertSame(typeface, main.findViewById<TextView>(id).typeface)
        }
    }
}
