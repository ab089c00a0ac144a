/*
 * Hosts a horizontally scrolling RecyclerView. onCreate sets up the toolbar and the list, then
 * creates the presenter with this activity as its CompareView. The presenter fills the list by
 * passing an adapter to setCompareListAdapter.
 */
package com.raldator.loan.view.activity.impl

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.MenuItem

import com.raldator.loan.R
import com.raldator.loan.adapter.recycler.CompareListAdapter
import com.raldator.loan.presenter.activity.impl.CompareActivityPresenterImpl
import com.raldator.loan.presenter.activity.interfaces.CompareActivityPresenter
import com.raldator.loan.view.activity.view.CompareView
import com.raldator.loan.view.base.BaseActivity

class CompareActivity : BaseActivity(), CompareView {

    override fun getContext(): Context {
        return this
    }

    private lateinit var presenter: CompareActivityPresenter
    private lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_compare)
        // Initialize Toolbar
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = getString(R.string.title_activity_compare)
        // Initialize views
        recyclerView = findViewById(R.id.recycler_view)
        // With reverseLayout false, the first item sits at the start edge and later items follow
        // toward the end.
        val mLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = mLayoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        // Initialize Presenter
        presenter = CompareActivityPresenterImpl(this)
    }

    /**
     * Replaces any earlier adapter, so the list shows whatever items the given adapter holds.
     */
    override fun setCompareListAdapter(adapter: CompareListAdapter) {
        recyclerView.adapter = adapter
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The up arrow acts as back; super still runs afterwards either way.
        if (item!!.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
