/*
 * Drives the loan result screen. On construction it reads a Loan and its type code from the launch
 * bundle, and LoanManager turns them into a view model of chart data and payment rows. The view
 * then gets a pager of details, schedule and chart fragments, which all share that model.
 * Exporting to a spreadsheet or to mail first asks Dexter for both storage permissions, then
 * ExcelCreator writes the payment rows and the file is either opened or attached to a send intent.
 * Mailing an earlier sheet lists the LoanExcelSheets folder in a picker dialog, which calls back
 * into this presenter for item clicks and buttons.
 */
package com.raldator.loan.presenter.activity.impl

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.Settings
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.util.Log
import android.widget.Toast

import com.raldator.loan.adapter.bridge.PopupButtonCallback
import com.raldator.loan.adapter.bridge.PopupItemClickCallback
import com.raldator.loan.adapter.viewpager.ResultViewPagerAdapter
import com.raldator.loan.global.GlobalConstants
import com.raldator.loan.interactor.ResultActivityInteractor
import com.raldator.loan.loan.LoanManager
import com.raldator.loan.loan.LoanService
import com.raldator.loan.model.Loan
import com.raldator.loan.model.LoanViewModel
import com.raldator.loan.presenter.activity.interfaces.ResultActivityPresenter
import com.raldator.loan.presenter.base.BaseActivityPresenter
import com.raldator.loan.util.ExcelCreator
import com.raldator.loan.view.activity.impl.CompareActivity
import com.raldator.loan.view.activity.view.ResultView
import com.raldator.loan.view.dialog.SelectExcelDialog
import com.raldator.loan.view.fragment.impl.ChartFragment
import com.raldator.loan.view.fragment.impl.DataFragment
import com.raldator.loan.view.fragment.impl.ScheduleFragment
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.PermissionRequestErrorListener
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

import java.io.File
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

import jxl.write.WriteException

class ResultActivityPresenterImpl(view: ResultView) : BaseActivityPresenter<ResultView>(), ResultActivityPresenter, PopupButtonCallback, PopupItemClickCallback {
    /**
     * Both action keys are compared only inside requestStoragePermission, to choose which export
     * runs once permissions are granted.
     */
    private val ACTION_EXPORT_EXCEL = "ACTION_EXPORT_EXCEL"
    private val ACTION_EXPORT_MAIL = "ACTION_EXPORT_MAIL"
    private val EXCEL_NOT_WRITTEN = "The Excel sheet could not be written"
    /**
     * Set once in init from the bundle key "DATA"; the cast throws if that entry is not a Loan.
     */
    private lateinit var loan: Loan
    /**
     * Raw type code read from "LOAN_TYPE"; getInt yields 0 when the key is absent, and getLoanType
     * turns the code into a label.
     */
    private var loanType: Int = 0
    private lateinit var loanService: LoanService
    private lateinit var mExcelCreator: ExcelCreator
    private lateinit var loanViewModel: LoanViewModel
    private lateinit var interactor: ResultActivityInteractor
    /**
     * Stays null until the first picker is shown, and is kept so that a later picker request can
     * dismiss the earlier dialog.
     */
    private var mSelectExcelDialog: SelectExcelDialog? = null

    /**
     * The order matters here. attachView must come first because bundle, activity and view depend
     * on it. chartInfo must exist before its loanType is set. The model must be filled before
     * initView passes it to the fragments.
     */
    init {
        attachView(view)
        loan = bundle.getParcelable<Parcelable>("DATA") as Loan
        loanType = bundle.getInt("LOAN_TYPE")
        loanService = LoanManager()
        mExcelCreator = ExcelCreator()
        loanViewModel = LoanViewModel()
        loanViewModel.chartInfo = loanService.getChartInformationFromLoan(loan)
        loanViewModel.chartInfo.loanType = getLoanType()
        loanViewModel.paymentDetailInfoList = loanService.buildPaymentInfoList(loan)
        initView()
        interactor = ResultActivityInteractor(this)
    }

    override fun onAttached() {

    }

    /**
     * One Bundle holding the model becomes the arguments of all three fragments, which are added
     * under the titles DETAILS, SCHEDULE and CHART in that order.
     */
    fun initView() {
        val fragmentManager = activity.supportFragmentManager
        val resultViewPagerAdapter = ResultViewPagerAdapter(fragmentManager)


        val detailInfoBundle = Bundle()
        // The model is stored as a Serializable under "DATA", the key each fragment receives.
        detailInfoBundle.putSerializable("DATA", loanViewModel)

        var fragment: Fragment

        // DATA Fragment
        fragment = DataFragment()
        fragment.arguments = detailInfoBundle
        resultViewPagerAdapter.addFragment("DETAILS", fragment)

        // SCHEDULE Fragment
        fragment = ScheduleFragment()
        fragment.arguments = detailInfoBundle
        resultViewPagerAdapter.addFragment("SCHEDULE", fragment)

        // CHART Fragment
        fragment = ChartFragment()
        fragment.arguments = detailInfoBundle
        resultViewPagerAdapter.addFragment("CHART", fragment)
        // Throws if the view has already been detached.
        view!!.setResultPageAdapter(resultViewPagerAdapter)
    }

    /**
     * Hands the current chart info to the interactor, then opens CompareActivity with empty
     * extras.
     */
    override fun addToCompareList() {
        val chartInformation = loanViewModel.chartInfo
        interactor.addToCompareList(chartInformation)
        val extras = Bundle()
        super<BaseActivityPresenter>.showNextScreen(CompareActivity::class.java, extras)
    }

    override fun attemptExportToExcel() {
        requestStoragePermission(ACTION_EXPORT_EXCEL)
    }

    override fun attemptExportToMail() {
        requestStoragePermission(ACTION_EXPORT_MAIL)
    }

    /**
     * Read and write storage are requested together, and the chosen export runs only when both are
     * granted. A permanent denial opens the settings dialog, while a plain denial does nothing.
     * Any action other than ACTION_EXPORT_EXCEL leads to the mail export.
     */
    private fun requestStoragePermission(action: String) {
        Dexter.withActivity(activity).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(object : MultiplePermissionsListener {
            override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                if (report.areAllPermissionsGranted()) {
                    if (action == ACTION_EXPORT_EXCEL) {
                        exportToExcel()
                    } else {
                        createAndExportToMail()
                    }
                }
                if (report.isAnyPermissionPermanentlyDenied) {
                    showSettingsDialog()
                }
            }

            // No rationale is shown; the request goes straight on to the system prompt.
            override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
                token.continuePermissionRequest()
            }
        }).withErrorListener(object : PermissionRequestErrorListener {
            // Dexter's own request errors only raise a short toast, and no export runs.
            override fun onError(e: DexterError) {
                Toast.makeText(activity, "Error occurred! ", Toast.LENGTH_SHORT).show()
            }
        }).onSameThread().check()
    }

    //  show Permission popup dialog.
    private fun showSettingsDialog() {
        // Both buttons close the dialog, but only the positive one goes on to the app settings.
        val builder = AlertDialog.Builder(activity)
        builder.setTitle("Need Permissions")
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.")
        builder.setPositiveButton("GOTO SETTINGS") { dialog, which ->
            dialog.cancel()
            openSettings()
        }
        builder.setNegativeButton("Cancel") { dialog, which ->
            dialog.cancel()

        }
        builder.show()
    }

    //  navigate to settings
    private fun openSettings() {
        // Opens this app's details page in system settings, where permanently denied permissions
        // can be granted; the package Uri built from packageName picks this app.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri
        activity.startActivityForResult(intent, 101)

    }

    //  Creates Excel sheet and export to mobile storage
    private fun exportToExcel() {

        var uri: Uri? = null

        // Any failure is logged and shown, and leaves uri null, so openExcelFile then does nothing.
        try {
            uri = mExcelCreator.createAndStoreExcel(loanViewModel.paymentDetailInfoList)
        } catch (e: WriteException) {
            e.printStackTrace()
            showError(EXCEL_NOT_WRITTEN)
        } catch (e: Exception) {
            e.printStackTrace()
            showError(EXCEL_NOT_WRITTEN)
        }
        openExcelFile(uri)
    }

    /**
     * Asks another app to view the sheet with the Excel MIME type. If no app can handle it, the
     * ActivityNotFoundException is caught and shown as an error, so it does not end the screen.
     */
    private fun openExcelFile(filePath: Uri?) {

        if (filePath != null) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(filePath, "application/vnd.ms-excel")
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

            try {
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                showError("No Application Available to View Excel")
            }

        }
    }

    /**
     * Writes the sheet in the same way as exportToExcel, but attaches it to a mail instead of
     * opening it.
     */
    private fun createAndExportToMail() {

        var uri: Uri? = null

        try {
            uri = mExcelCreator.createAndStoreExcel(loanViewModel.paymentDetailInfoList)
        } catch (e: WriteException) {
            e.printStackTrace()
            showError(EXCEL_NOT_WRITTEN)
        } catch (e: Exception) {
            e.printStackTrace()
            showError(EXCEL_NOT_WRITTEN)
        }

        // The mail is sent only when the sheet was written; a failed write is shown above.
        if (uri != null)
            sendEmail(uri)
    }

    /**
     * mkdirs creates the folder on first use so that list() has a directory to read. An empty
     * folder shows an error. Otherwise any open picker is dismissed, and a new one is shown after
     * a 100 ms timer delay.
     */
    override fun selectFromSdcardAndExportToMail() {
        val externalStorageDirectory = Environment.getExternalStorageDirectory()
        val directory = externalStorageDirectory.absolutePath + "/LoanExcelSheets"
        val excelDirectory = File(directory)
        excelDirectory.mkdirs()
        val excelFiles = excelDirectory.list()
        val fileNames = ArrayList<String>()
        // Copies the names into a list for the dialog; the count is only logged.
        fileNames.addAll(excelFiles)
        Log.d("RESULT", "size : " + fileNames.size)
        if (excelFiles.isEmpty()) {
            showError("No excel file have been exported.")
        } else {
            mSelectExcelDialog?.dismiss()
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    showSelectExcelDialog(fileNames)
                }
            }, 100)
        }
    }

    private fun showSelectExcelDialog(fileNames: ArrayList<String>) {
        mSelectExcelDialog = SelectExcelDialog.newInstance(fileNames, this, this)
        mSelectExcelDialog!!.show(activity.supportFragmentManager, "select_excel")
    }

    /**
     * Joins the folder path with the name from the last onItemClick, for example
     * "…/LoanExcelSheets/" plus "a.xls", and mails that file through a file Uri.
     */
    override fun onPositiveButtonClicked() {
        mSelectExcelDialog?.dismiss()
        val externalStorageDirectory = Environment.getExternalStorageDirectory()
        val path = externalStorageDirectory.absolutePath + "/LoanExcelSheets/"
        val filePath = "$path$selectedFile"
        val uri = Uri.fromFile(File(filePath))
        sendEmail(uri)
    }

    /**
     * Must be set by onItemClick before onPositiveButtonClicked reads it, since a lateinit read
     * before that throws.
     */
    private lateinit var selectedFile: String
    /**
     * Only data is used, cast to the file name; type is ignored.
     */
    override fun onItemClick(data: Any, type: Any) {
        selectedFile = data as String
    }

    override fun onNegativeButtonClicked() {
        mSelectExcelDialog!!.dismiss()
    }

    /**
     * Builds an ACTION_SEND intent with a fixed recipient, subject and body, and the sheet as
     * EXTRA_STREAM. A null uri is still put in the intent, and a missing mail app is reported
     * through showError.
     */
    fun sendEmail(uri: Uri?) {

        val emailIntent = Intent(Intent.ACTION_SEND)

        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("someone@mail.example"))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Loan Summary in Excel ")
        emailIntent.type = "text/plain"
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Hi,\n  PFA.")
        emailIntent.putExtra(Intent.EXTRA_STREAM, uri)
        try {
            activity.startActivity(emailIntent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            showError("No Application Available to Send Mail")
        }
    }

    /**
     * Maps the stored code to the label kept in chartInfo.loanType; for example, LOAN_TYPE_AUTO
     * gives "Auto". A code that matches none of the four constants leaves the initial value
     * unchanged.
     */
    private fun getLoanType(): String {
        var loanType: String = ""
        when (this.loanType) {
            GlobalConstants.LOAN_TYPE_AUTO -> {
                loanType = "Auto"
            }
            GlobalConstants.LOAN_TYPE_MORTGAGE -> {
                loanType = "Mortgage"
            }
            GlobalConstants.LOAN_TYPE_PERSONAL -> {
                loanType = "Personal"
            }
            GlobalConstants.LOAN_TYPE_OTHER -> {
                loanType = "Other"
            }
        }
        return loanType
    }

}
