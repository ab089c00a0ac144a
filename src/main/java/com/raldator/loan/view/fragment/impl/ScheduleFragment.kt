/*
 * Shows a loan's payment schedule in a RecyclerView. onCreateView inflates the layout and gives
 * the list a layout manager and an item animator. It then builds the presenter, passing this
 * fragment as its view. The list shows nothing until setScheduleListAdapter supplies an adapter.
 */
package com.raldator.loan.view.fragment.impl

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.raldator.loan.R
import com.raldator.loan.adapter.recycler.ScheduleListAdapter
import com.raldator.loan.presenter.fragment.impl.ScheduleFragmentPresenterImpl
import com.raldator.loan.presenter.fragment.interfaces.ScheduleFragmentPresenter
import com.raldator.loan.view.base.BaseFragment
import com.raldator.loan.view.fragment.view.ScheduleFragmentView

class ScheduleFragment : BaseFragment(), ScheduleFragmentView {

    private lateinit var presenter: ScheduleFragmentPresenter
    private lateinit var recyclerView: RecyclerView

    override val fragment: Fragment
        get() = this

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater!!.inflate(R.layout.fragment_schedule, container, false)

        // Initialise view
        recyclerView = view.findViewById(R.id.recycler_view)

        // Initialise Recycler View
        val layoutManager = LinearLayoutManager(context)
        // A LinearLayoutManager made with only a context lays the rows out vertically, one per
        // item.
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()

        // Create presenter instance
        this.presenter = ScheduleFragmentPresenterImpl(this)

        return view
    }

    /**
     * This replaces any adapter set earlier, and calling it before onCreateView throws because the
     * lateinit field is still unset.
     */
    override fun setScheduleListAdapter(adapter: ScheduleListAdapter) {
        recyclerView.adapter = adapter
    }
}
