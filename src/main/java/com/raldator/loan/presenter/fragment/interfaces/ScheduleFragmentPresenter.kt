/*
 * Declares no members; ScheduleFragmentPresenterImpl implements it as its presenter contract.
 */
package com.raldator.loan.presenter.fragment.interfaces

interface ScheduleFragmentPresenter {
}
