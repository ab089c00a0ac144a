/*
 * Presents a loan's charts and lets the user share them as an image. Construction attaches the
 * view, reads the LoanViewModel serialized under the DATA argument, and immediately feeds the pie
 * chart totals and the per-payment bar entries to the view. Sharing stores the layout to capture
 * and asks for storage read and write permissions. Only once both are granted does it draw the
 * layout into a bitmap, save it through BitmapUtil and open a chooser to send the image. A
 * permanent denial leads to a dialog pointing to the app's system settings page.
 */
package com.raldator.loan.presenter.fragment.impl

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import com.raldator.loan.loan.LoanManager
import com.raldator.loan.loan.LoanService
import com.raldator.loan.model.LoanViewModel
import com.raldator.loan.presenter.base.BaseFragmentPresenter
import com.raldator.loan.presenter.fragment.interfaces.ChartFragmentPresenter
import com.raldator.loan.util.BitmapUtil
import com.raldator.loan.view.fragment.view.ChartFragmentView
import com.github.mikephil.charting.data.BarEntry
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

import android.support.v7.app.AlertDialog

class ChartFragmentPresenterImpl(view: ChartFragmentView) : BaseFragmentPresenter<ChartFragmentView>(), ChartFragmentPresenter {

    private lateinit var loanViewModel: LoanViewModel
    private lateinit var loanService: LoanService
    private var layout: LinearLayout? = null

    /**
     * attachView must run first, because the fragment and view used below come from it.
     */
    init {
        this.attachView(view)
        loanViewModel = this.fragment.arguments.getSerializable("DATA") as LoanViewModel
        loanService = LoanManager()

        //initialisePieChart
        val pieChartInfo = loanViewModel.chartInfo
        this.view!!.initPieChart(
                pieChartInfo.totalAmountToPay,
                pieChartInfo.extraAmountToPay,
                pieChartInfo.loanAmount)

        prepareBarChartData()
    }

    /**
     * Opens the branding web page in a browser through an implicit VIEW intent started from the
     * host activity.
     */
    override fun onBrandingClicked() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/Loan-Manager/"))
        fragment.activity!!.startActivity(intent)
    }

    /**
     * Empty, because the constructor does its setup after attachView instead.
     */
    override fun onAttached() {

    }

    private fun prepareBarChartData() {
        val monthlyData = ArrayList<BarEntry>()
        val loanPaymentDetail = loanViewModel.paymentDetailInfoList
        val payDetailSize = loanPaymentDetail.size
        for (i in 0 until payDetailSize) {
            // Each bar stacks the payment's principal and interest shares as percentages; e.g. a
            // payment of 500 with principal 400 and interest 100 gives entries 80 and 20, placed
            // at the payment's index.
            val principalAmount = (loanPaymentDetail[i].principal / loanPaymentDetail[i].payment) * 100
            val interestAmount = (loanPaymentDetail[i].interest / loanPaymentDetail[i].payment) * 100
            monthlyData.add(BarEntry(i.toFloat(), floatArrayOf(principalAmount.toFloat(), interestAmount.toFloat())))
        }
        // The first payment's amount is passed along with the entries.
        this.view!!.initialiseBarChart(loanPaymentDetail[0].payment, monthlyData)
    }

    override fun shareClicked(layout: LinearLayout) {
        // Kept in a field because the capture happens later, in the permission callback.
        this.layout = layout
        requestStoragePermission()
    }

    private fun requestStoragePermission() {
        Dexter.withActivity(this.fragment.activity)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        if (report.areAllPermissionsGranted()) {
                            // Sharing runs only when every requested permission is granted; a
                            // denial that is not permanent does nothing further.
                            attemptShareChart()
                        }

                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied) {
                            // show alert dialog navigating to Settings
                            showSettingsDialog()
                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
                        // Continues without showing a rationale, letting the system permission
                        // dialog appear again.
                        token.continuePermissionRequest()
                    }
                }).withErrorListener {
                    Toast.makeText(fragment.activity, "Error occurred! ", Toast.LENGTH_SHORT).show()
                }
                .onSameThread()
                .check()

    }

    private fun showSettingsDialog() {
        val builder = AlertDialog.Builder(this.fragment.activity)
        builder.setTitle("Need Permissions")
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.")
        builder.setPositiveButton("GOTO SETTINGS") { dialog, _ ->
            dialog.cancel()
            openSettings()
        }
        builder.setNegativeButton("Cancel") { dialog, _ -> dialog.cancel() }
        builder.show()
    }

    private fun openSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val activity = this.fragment.activity
        // The package URI makes the settings screen open on this app's details page.
        val uri = Uri.fromParts("package", activity!!.packageName, null)
        intent.data = uri
        this.fragment.activity!!.startActivityForResult(intent, 101)
    }

    private fun attemptShareChart(){
        val bitmap = getBitmapFromView(layout!!)
        val bitmapUtil = BitmapUtil(this.fragment.context)
        // Saves using the layout's measured height and width; a null URI means no share sheet
        // appears.
        val uri = bitmapUtil.saveChart(bitmap, layout!!.measuredHeight, layout!!.measuredWidth)
        shareImageFile(uri)
    }

    private fun shareImageFile(uri: Uri?) {
        if (uri != null) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "image/png"
            intent.putExtra(Intent.EXTRA_STREAM, uri)

            this.fragment.activity!!.startActivity(Intent.createChooser(intent, "Share Chart Using"))
        }
    }

    /**
     * Renders the view at its current laid-out size, painting a background first so the image has
     * no transparent areas where the view lacks one.
     */
    private fun getBitmapFromView(view: View): Bitmap {
        //Define a bitmap with the same size as the view
        val returnedBitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)

        //Bind a canvas to it
        val canvas = Canvas(returnedBitmap)

        //Get the view's background
        val bgDrawable = view.background

        if (bgDrawable != null)
        //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas)
        else
        //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE)

        // draw the view on the canvas
        view.draw(canvas)

        //return the bitmap
        return returnedBitmap
    }

}
