/*
 * Keeps fragments and their tab titles in two parallel lists behind a state-saving pager adapter.
 * addFragment appends to both at once, so one index gives a page from getItem and its title from
 * getPageTitle, and getCount is the number of fragments.
 */
package com.raldator.loan.adapter.viewpager

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import java.util.ArrayList

class ResultViewPagerAdapter
/**
 * Custom adapter for fragment view pager
 *
 * @param fm FragmentManager
 */
(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

	private val mFragmentList = ArrayList<Fragment>()
	private val mFragmentTitleList = ArrayList<String>()

	override fun getItem(position: Int): Fragment {
		return mFragmentList[position]
	}

	override fun getCount(): Int {
		return mFragmentList.size
	}

	override fun getPageTitle(position: Int): CharSequence {
		return mFragmentTitleList[position]
	}

	fun addFragment(title: String, fragment: Fragment) {
		mFragmentTitleList.add(title)
		mFragmentList.add(fragment)
	}
}
