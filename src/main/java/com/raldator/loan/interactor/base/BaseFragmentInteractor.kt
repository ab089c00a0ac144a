/*
 * Base for fragment interactors: keeps the presenter and looks up the service holder once, at
 * construction, from the presenter's context.
 */
package com.raldator.loan.interactor.base

import com.raldator.loan.presenter.base.BaseFragmentPresenter
import com.raldator.loan.service.holder.ServiceHolder

abstract class BaseFragmentInteractor<out FPRESENTER: BaseFragmentPresenter<*>>(presenter: FPRESENTER) {
    val presenter: FPRESENTER? = presenter
    protected val services: ServiceHolder? = ServiceHolder.getInstance(presenter.context)
}
