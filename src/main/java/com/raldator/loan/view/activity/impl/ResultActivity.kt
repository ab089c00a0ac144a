/*
 * Shows calculation results as tabbed, swipeable pages and sends the toolbar's export and compare
 * actions to the presenter. onCreate sets up a toolbar with an up arrow and creates the presenter.
 * The page adapter arrives later from outside through setResultPageAdapter. Each menu item either
 * navigates back, goes to the presenter, or goes to the base class.
 */
package com.raldator.loan.view.activity.impl

import android.content.Context
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem

import com.raldator.loan.R
import com.raldator.loan.adapter.viewpager.ResultViewPagerAdapter
import com.raldator.loan.presenter.activity.impl.ResultActivityPresenterImpl
import com.raldator.loan.presenter.activity.interfaces.ResultActivityPresenter
import com.raldator.loan.view.activity.view.ResultView
import com.raldator.loan.view.base.BaseActivity

class ResultActivity : BaseActivity(), ResultView {

    private lateinit var presenter: ResultActivityPresenter

    override fun getContext(): Context = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_result)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = getString(R.string.title_activity_result)

        presenter = ResultActivityPresenterImpl(this)
    }

    /**
     * The pager and tabs are looked up on every call rather than cached. setupWithViewPager builds
     * the tab strip from the adapter's pages and titles, which is why the adapter is set first.
     */
    override fun setResultPageAdapter(adapter: ResultViewPagerAdapter) {
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.setAdapter(adapter)
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        tabLayout.setupWithViewPager(viewPager)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_result, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        // item!! throws if a null item arrives. Home runs back navigation and then still reaches
        // the when below, where it lands in the else branch.
        if (item!!.itemId == android.R.id.home) {
            this.onBackPressed()
        }

        // Export and compare items go to the presenter and count as handled. Other items go to
        // super once.
        when (item.itemId) {
            R.id.action_export_excel -> presenter.attemptExportToExcel()
            R.id.action_export_mail -> presenter.attemptExportToMail()
            R.id.action_mail_saved_excel -> presenter.selectFromSdcardAndExportToMail()
            R.id.action_compare -> presenter.addToCompareList()
            else -> return super.onOptionsItemSelected(item)
        }

        return true
    }
}
