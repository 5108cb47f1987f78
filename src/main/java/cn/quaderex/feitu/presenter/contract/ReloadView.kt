/*
 * View contract with a reload request and a notice that unbinding failed.
 */
package cn.quaderex.feitu.presenter.contract

import cn.quaderex.view.BaseView

interface ReloadView : BaseView {
    fun reload()
    fun onUnbindFailed()
}
