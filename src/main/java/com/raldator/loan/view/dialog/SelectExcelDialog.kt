/*
 * Shows a full-screen dialog without a title that lists the file names passed to newInstance and
 * lets the user pick one. The names travel through the fragment arguments and are turned into
 * numbered ExcelFileInfo rows for the adapter. Tapping a row stores its name and reports it right
 * away to the item callback. Select sends the stored name again and then fires the positive button
 * callback. Cancel fires the negative callback. The callbacks are kept in the companion object, so
 * newInstance must run before any click, or the non-null assertions throw.
 */
package com.raldator.loan.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import com.raldator.loan.R
import com.raldator.loan.adapter.bridge.PopupButtonCallback
import com.raldator.loan.adapter.bridge.PopupItemClickCallback
import com.raldator.loan.adapter.bridge.RecycleViewItemCallBack
import com.raldator.loan.adapter.recycler.SelectExcelFileAdapter
import com.raldator.loan.model.ExcelFileInfo

class SelectExcelDialog : DialogFragment(), RecycleViewItemCallBack {
    private var mLayoutManager: LinearLayoutManager? = null


    private var recyclerView: RecyclerView? = null
    private var tvSelect: TextView? = null
    private var tvCancel: TextView? = null

    private var mSelectExcelFileAdapter: SelectExcelFileAdapter? = null

    private var selectedFile: String? = null

    /**
     * The title feature has to be requested before the dialog content is set, so it is done here
     * on the new dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        return dialog
    }

    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        if (dialog != null) {
            // The width and height are set in onStart, once the dialog and its window exist, so
            // the dialog fills the screen.
            dialog.window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater?, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        val view = inflater!!.inflate(
            R.layout.fragment_select_excel_dialog,
            container, false)

        recyclerView = view.findViewById(R.id.rv_items)
        tvCancel = view.findViewById(R.id.btn_cancel)
        tvSelect = view.findViewById(R.id.btn_select)

        recyclerView!!.layoutManager = LinearLayoutManager(activity)

        recyclerView!!.isNestedScrollingEnabled = false
        recyclerView!!.setHasFixedSize(false)
        recyclerView!!.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))

        // newInstance puts the list in the arguments, which Android keeps when it restores the dialog.
        val fileInfoList: ArrayList<ExcelFileInfo> =
            prepareExcelFileInfoList(arguments!!.getStringArrayList(FILE_LIST))


        mSelectExcelFileAdapter = SelectExcelFileAdapter(activity, fileInfoList, this)
        recyclerView!!.adapter = mSelectExcelFileAdapter

        tvSelect!!.setOnClickListener {
            // Does nothing until a row is tapped; then reports selectedFile first, and only then
            // the positive button.
            selectedFile ?: return@setOnClickListener
            popupItemClickCallback!!.onItemClick(selectedFile, "EXCEL")
            popupButtonCallback!!.onPositiveButtonClicked()
        }

        tvCancel!!.setOnClickListener {
            popupButtonCallback!!.onNegativeButtonClicked()
        }

        return view
    }

    /**
     * A row tap reports the name straight away, so a later Select sends the same name to the item
     * callback a second time.
     */
    override fun onItemClick(data: Any, type: Any) {
        selectedFile = (data as ExcelFileInfo).name
        popupItemClickCallback!!.onItemClick(selectedFile, "EXCEL")

    }

    /**
     * Ids are positions in input order, so ["a.xls", "b.xls"] gives ids 0 and 1. An empty list
     * gives an empty adapter, and Select then does nothing.
     */
    private fun prepareExcelFileInfoList(items: ArrayList<String>): ArrayList<ExcelFileInfo> {
        val list: ArrayList<ExcelFileInfo> = ArrayList()
        var count = 0
        for (item in items) {
            val excelFileInfo = ExcelFileInfo()
            excelFileInfo.id = count
            excelFileInfo.name = item
            list.add(excelFileInfo)
            count++
        }

        return list
    }

    /**
     * These fields are static and shared by every dialog instance, so each call to newInstance
     * replaces the callbacks of any earlier dialog.
     */
    companion object {
        var popupButtonCallback: PopupButtonCallback? = null
        var popupItemClickCallback: PopupItemClickCallback? = null
        var fileList: List<String>? = null
        private const val FILE_LIST = "FILE_LIST"

        fun newInstance(
            fileList: List<String>,
            popupItemClickCallback: PopupItemClickCallback,
            popupButtonCallback: PopupButtonCallback
        ): SelectExcelDialog {
            val fragment = SelectExcelDialog()
            fragment.arguments = Bundle()
            // The list is copied into an ArrayList because Bundle only stores string lists as
            // ArrayList.
            fragment.arguments!!.putStringArrayList(FILE_LIST, ArrayList(fileList))
            // Inside the companion, "this" and "Companion" refer to the same object, so both lines
            // set the shared static callbacks.
            this.popupButtonCallback = popupButtonCallback
            Companion.popupItemClickCallback = popupItemClickCallback
            // This stored copy is not read by the dialog, which takes its rows from the arguments.
            this.fileList = fileList
            return fragment
        }
    }
}
