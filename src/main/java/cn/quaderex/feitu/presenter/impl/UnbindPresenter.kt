/*
 * Sends the WeChat unbind request with the stored token, and lets UnbindCallback report the
 * outcome to the ReloadView passed in.
 */
package cn.quaderex.feitu.presenter.impl

import cn.quaderex.feitu.presenter.contract.ReloadView
import cn.quaderex.feitu.presenter.contract.UnbindContract
import cn.quaderex.api.ApiClient
import cn.quaderex.utils.FeiTuUtils

class UnbindPresenter(val view: ReloadView) : UnbindContract {
    override fun unbindWechat() {
        ApiClient.service.unbindWechat(FeiTuUtils.token()).enqueue(UnbindCallback(this))
    }

}
