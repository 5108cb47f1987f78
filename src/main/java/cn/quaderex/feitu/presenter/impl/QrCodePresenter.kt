/*
 * Sends three QR-code requests and routes their replies to the progress view. bindQrCode confirms
 * a login with the stored token. unbindQrCode and checkQrCode both call notifyQrLogin with
 * different numeric arguments, and only checkQrCode ignores its reply.
 */
package cn.quaderex.feitu.presenter.impl

import cn.quaderex.feitu.presenter.contract.ProgressView
import cn.quaderex.feitu.presenter.contract.ViewContract
import cn.quaderex.api.ApiClient
import cn.quaderex.utils.FeiTuUtils

class QrCodePresenter(val view: ProgressView) : ViewContract {

    fun bindQrCode(qrCode: String) {
        ApiClient.service.confirmQrLogin(qrCode, 2, FeiTuUtils.token()).enqueue(QrCheckCallback(this))
    }

    fun unbindQrCode(qrCode: String) {
        ApiClient.service.notifyQrLogin(qrCode, 1).enqueue(QrBindCallback(this))
    }

    fun checkQrCode(qrCode: String) {
        ApiClient.service.notifyQrLogin(qrCode, 3).enqueue(EmptyResponseCallback())
    }

}
