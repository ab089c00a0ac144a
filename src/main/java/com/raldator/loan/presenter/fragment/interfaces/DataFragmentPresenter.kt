/*
 * Declares no members; DataFragmentPresenterImpl implements it as its presenter contract.
 */
package com.raldator.loan.presenter.fragment.interfaces

interface DataFragmentPresenter {
}
