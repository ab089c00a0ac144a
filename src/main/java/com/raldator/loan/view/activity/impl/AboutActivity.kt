/*
 * Shows the about screen. onCreate sets the layout and a toolbar with an up arrow and a title. It
 * adds click listeners on the title and website text that forward to the presenter, which is
 * created last with this activity as its AboutView.
 */
package com.raldator.loan.view.activity.impl

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.widget.TextView

import com.raldator.loan.R
import com.raldator.loan.presenter.activity.impl.AboutActivityPresenterImpl
import com.raldator.loan.presenter.activity.interfaces.AboutActivityPresenter
import com.raldator.loan.view.activity.view.AboutView
import com.raldator.loan.view.base.BaseActivity

class AboutActivity : BaseActivity(), AboutView {

    override fun getContext(): Context {
        return this
    }

    private lateinit var presenter: AboutActivityPresenter
    private lateinit var tvTitle: TextView
    private lateinit var tvWebsite: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        // Initialize Toolbar
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = getString(R.string.title_activity_about)
        // initialize controls
        tvTitle = findViewById(R.id.tv_title)
        // The lambda reads presenter only when a click happens, so creating the presenter after
        // these listeners works as long as no click arrives before onCreate ends.
        tvTitle.setOnClickListener { presenter.onTitleClicked() }
        tvWebsite = findViewById(R.id.tv_website)
        tvWebsite.setOnClickListener { presenter.onWebsiteClicked() }
        // Initialize Presenter
        presenter = AboutActivityPresenterImpl(this)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The up arrow is handled as back; super still runs afterwards in every case.
        if (item!!.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }


}
