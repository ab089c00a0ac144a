package com.raldator.loan.presenter.activity.impl

import com.raldator.loan.adapter.bridge.RecycleViewItemCallBack
import com.raldator.loan.adapter.recycler.CompareListAdapter
import com.raldator.loan.interactor.CompareActivityInteractor
import com.raldator.loan.model.ChartInfo
import com.raldator.loan.presenter.activity.interfaces.CompareActivityPresenter
import com.raldator.loan.presenter.base.BaseActivityPresenter
import com.raldator.loan.view.activity.view.CompareView

class CompareActivityPresenterImpl constructor(view: CompareView) : BaseActivityPresenter<CompareView>(),
        CompareActivityPresenter, RecycleViewItemCallBack {

    private var loanInfoList: ArrayList<ChartInfo>? = null
    private var interactor: CompareActivityInteractor? = null
    private lateinit var adapter: CompareListAdapter

    init {
        attachView(view)
        interactor = CompareActivityInteractor(this)
        // Loading must follow attachView, because onCompareListLoaded immediately pushes the new
        // adapter to the view.
        interactor!!.fetchCompareList()
    }

    override fun onAttached() { }

    /**
     * Update retrieved compare list
     *
     * @param list [List]
     */
    override fun onCompareListLoaded(list: List<ChartInfo>) {
        // The cast requires the loaded list to be an ArrayList; onItemClick later removes entries
        // from this list, which is also passed to the adapter.
        loanInfoList = list as ArrayList<ChartInfo>
        this.adapter = CompareListAdapter(context, loanInfoList, this)
        view!!.setCompareListAdapter(adapter)
    }

    /**
     * Removes the selected item from database and master collection
     *
     * @param data ChartInfo
     * @param position Int
     */
    override fun onItemClick(data: Any?, position: Any?) {
        interactor!!.deleteFromCompareList(data as ChartInfo)
        // position carries the clicked item's position; removeAt and notifyItemRemoved must use this
        // same index.
        val mPosition = position as Int
        loanInfoList!!.removeAt(mPosition)
        adapter.notifyItemRemoved(mPosition)
    }

}
