/*
 * Both handlers do nothing and return false. QrCodePresenter.checkQrCode sends its notification
 * with this callback.
 */
package cn.quaderex.feitu.presenter.impl

import cn.quaderex.model.entity.ResponseEntity
import cn.quaderex.okhttp.callback.ResultCallback
import okhttp3.ResponseBody

// The response of this request is ignored
class EmptyResponseCallback : ResultCallback<ResponseBody>() {
    override fun handleEntity(entity: ResponseEntity?, isTest: Boolean?): Boolean {
        return false
    }

    override fun handleMessage(message: String?): Boolean {
        return false
    }
}
