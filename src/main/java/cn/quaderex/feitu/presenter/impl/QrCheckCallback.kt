/*
 * Handles the reply to the login confirmation sent by bindQrCode. A successful check shows the
 * view's progress, an unsuccessful entity is ignored, and messages go to the view's error.
 */
package cn.quaderex.feitu.presenter.impl

import cn.quaderex.model.entity.ResponseEntity
import cn.quaderex.okhttp.callback.ResultCallback
import cn.quaderex.utils.FeiTuUtils
import okhttp3.ResponseBody

class QrCheckCallback(private val presenter: QrCodePresenter) : ResultCallback<ResponseBody>() {

    override fun handleEntity(entity: ResponseEntity?, isTest: Boolean?): Boolean {
        if (FeiTuUtils.checkSuccess(entity)) {
            presenter.view.showProgress()
        }
        return false
    }

    override fun handleMessage(message: String?): Boolean {
        presenter.view.error(message)
        return false
    }
}
