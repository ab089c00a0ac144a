/*
 * Robolectric checks of exporting the schedule as an Excel sheet. The menu actions ask for storage
 * through Dexter, whose own activity the helper answers. The sheet is then written under
 * LoanExcelSheets and either opened or mailed, or a toast is shown when no viewer exists. Saved
 * sheets are picked from a dialog that the presenter shows from a timer, so the tests poll for it,
 * and one test restores that dialog after a simulated process death. Two more tests cover a folder
 * that cannot be made and the settings offer after storage is denied.
 */
package com.raldator.loan

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import com.karumi.dexter.DexterActivity
import com.raldator.loan.Screens.idle
import com.raldator.loan.util.ExcelCreator
import com.raldator.loan.view.activity.impl.ResultActivity
import com.raldator.loan.view.dialog.SelectExcelDialog
import jxl.Workbook
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class ExportTest {

    private fun grantStorage() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)

    /**
     * Answers the request that Dexter's own activity makes to the system.
     */
    private fun answerDexter(from: Activity, result: Int) {
        // The export first starts Dexter's activity, which holds the permission request.
        val dexter = LaunchApp.startNext(from) as DexterActivity
        val request = shadowOf(dexter).lastRequestedPermission
        shadowOf(dexter).nextStartedActivity // the request that Android hands to its permission screen
        // Granting in the shadow as well keeps later permission checks in line with the answer.
        if (result == PackageManager.PERMISSION_GRANTED) grantStorage()
        // Every requested permission gets the same answer.
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
        idle()
    }

    /**
     * jxl reads the file back; the schedule is on the first sheet.
     */
    private fun sheet(uri: Uri) = Workbook.getWorkbook(File(uri.path!!)).getSheet(0)

    @Test
    fun excelExportAsksForStorageThenWritesAndOpensTheSheet() {
        val result = Screens.result(0, "10000", "12", 1)
        shadowOf(result).clickMenuItem(R.id.action_export_excel)
        // Storage was not granted beforehand, so the request has to be answered.
        answerDexter(result, PackageManager.PERMISSION_GRANTED)

        val view = shadowOf(result).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "application/vnd.ms-excel", view.action to view.type)
        val file = File(view.data!!.path!!)
        assertEquals(File(Environment.getExternalStorageDirectory(), "LoanExcelSheets"), file.parentFile)
        assertTrue(file.name.matches(Regex("Loan\\d+\\.xls")))
        val sheet = sheet(view.data!!)
        // Header row plus one row for each of the 12 months.
        assertEquals(13, sheet.rows)
        assertEquals(listOf("Balance", "Principal", "Interest", "Payment"), sheet.getRow(0).map { it.contents })
        // First month: balance 10000 - 788.49, principal, interest of 1% of 10000, and their sum
        // as payment.
        assertEquals(listOf("$9,211.51", "$788.49", "$100.00", "$888.49"), sheet.getRow(1).map { it.contents })
    }

    @Test
    fun excelExportWithNoViewerShowsToast() {
        grantStorage()
        val result = Screens.result(0, "10000", "12", 1)
        // Robolectric now refuses to start activities that nothing can handle, as when no Excel
        // viewer is installed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        shadowOf(result).clickMenuItem(R.id.action_export_excel)
        idle()
        assertEquals("No Application Available to View Excel", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun mailExportSendsTheSheet() {
        grantStorage()
        val result = Screens.result(0, "10000", "12", 1)
        shadowOf(result).clickMenuItem(R.id.action_export_mail)
        idle()
        val mail = shadowOf(result).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("Loan Summary in Excel " to "Hi,\n  PFA.", mail.getStringExtra(Intent.EXTRA_SUBJECT) to mail.getStringExtra(Intent.EXTRA_TEXT))
        // The attachment is a full sheet, header plus 12 months.
        assertEquals(13, sheet(mail.getParcelableExtra(Intent.EXTRA_STREAM)!!).rows)
    }

    /**
     * The presenter shows the dialog from a timer thread a moment after the menu click.
     */
    private fun openSavedSheets(result: AppCompatActivity): SelectExcelDialog {
        shadowOf(result).clickMenuItem(R.id.action_mail_saved_excel)
        // Up to 100 tries 50 ms apart, idling the main looper each time so the show posted by the
        // timer can run.
        repeat(100) {
            Thread.sleep(50)
            idle()
            val dialog = result.supportFragmentManager.findFragmentByTag("select_excel") as SelectExcelDialog?
            if (dialog != null && dialog.isAdded) return dialog
        }
        throw AssertionError("no dialog")
    }

    @Test
    fun savedSheetIsChosenAndMailed() {
        grantStorage()
        val result = Screens.result(0, "10000", "12", 1)
        shadowOf(result).clickMenuItem(R.id.action_mail_saved_excel)
        // Nothing has been exported yet, so only a toast appears.
        assertEquals("No excel file have been exported.", ShadowToast.getTextOfLatestToast())

        shadowOf(result).clickMenuItem(R.id.action_export_excel)
        idle()
        // Kept to compare with the file the mail attaches.
        val written = shadowOf(result).nextStartedActivity.data
        var dialog = openSavedSheets(result)
        dialog.view!!.findViewById<View>(R.id.btn_cancel).performClick()
        idle()
        // Cancel closes the dialog.
        assertTrue(!dialog.isAdded)

        dialog = openSavedSheets(result)
        val rows = dialog.view!!.findViewById<RecyclerView>(R.id.rv_items)
        // The sheet just exported is the only file.
        assertEquals(1, rows.adapter.itemCount)
        dialog.view!!.findViewById<View>(R.id.btn_select).performClick()
        assertTrue("Select waits for a ticked row", dialog.isAdded)
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById<View>(R.id.check_box).performClick()
        dialog.view!!.findViewById<View>(R.id.btn_select).performClick()
        idle()
        val mail = shadowOf(result).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, mail.action)
        // The ticked row's file is the one attached.
        assertEquals(written, mail.getParcelableExtra(Intent.EXTRA_STREAM))
    }

    @Test
    fun savedSheetDialogKeepsItsListWhenAndroidRestoresIt() {
        grantStorage()
        // An empty file is enough for the list to have one entry.
        File(Environment.getExternalStorageDirectory(), "LoanExcelSheets").apply { mkdirs() }.resolve("Loan1.xls").writeText("")
        val main = Screens.main()
        Screens.calculate(main, 0, "10000", "12", 1)
        // Built by hand so its state can be saved and restored.
        val screen = Robolectric.buildActivity(ResultActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        openSavedSheets(screen.get())
        val state = Bundle()
        screen.saveInstanceState(state)
        SelectExcelDialog.fileList = null // a new process starts without it
        // The restored dialog must rebuild its list from the saved state, as the static list is
        // gone.
        val restored = Robolectric.buildActivity(ResultActivity::class.java, screen.get().intent).setup(state).get()
        val dialog = restored.supportFragmentManager.findFragmentByTag("select_excel") as SelectExcelDialog
        assertEquals(1, dialog.view!!.findViewById<RecyclerView>(R.id.rv_items).adapter.itemCount)
    }

    @Test
    fun sheetThatCannotBeCreatedFailsTheExport() {
        grantStorage()
        // A file named like the folder blocks creating the folder.
        File(Environment.getExternalStorageDirectory(), "LoanExcelSheets").apply { parentFile!!.mkdirs() }.writeText("not a folder")
        // The failure surfaces from the creator as an IOException.
        assertThrows(IOException::class.java) { ExcelCreator().createAndStoreExcel(listOf()) }
    }

    @Test
    fun storageDeniedForGoodOffersTheAppSettings() {
        val result = Screens.result(0, "10000", "12", 1)
        shadowOf(result).clickMenuItem(R.id.action_export_mail)
        // Denying leads to the app's dialog that offers the settings.
        answerDexter(result, PackageManager.PERMISSION_DENIED)

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val settings = shadowOf(result).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // Settings open on this app's own details page.
        assertEquals(Uri.parse("package:com.raldator.loan"), settings.data)
    }
}
