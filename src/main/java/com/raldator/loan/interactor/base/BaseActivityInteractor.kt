/*
 * Base for activity interactors: keeps the presenter and looks up the service holder once, at
 * construction, from the presenter's context.
 */
package com.raldator.loan.interactor.base

import com.raldator.loan.presenter.base.BaseActivityPresenter
import com.raldator.loan.service.holder.ServiceHolder

abstract class BaseActivityInteractor<out APRESENTER: BaseActivityPresenter<*>>(presenter: APRESENTER) {
    val presenter: APRESENTER? = presenter
    protected val services: ServiceHolder? = ServiceHolder.getInstance(presenter.context)
}
