/*
 * View contract for showing and hiding a progress indicator.
 */
package cn.quaderex.feitu.presenter.contract

import cn.quaderex.view.BaseView

interface ProgressView : BaseView {
    fun showProgress()
    fun hideProgress()
}
