/*
 * Handles the WeChat unbind reply. A successful check calls the view's reload, which in the
 * settings activity clears the stored flag. Messages go to the view's error, and an unsuccessful
 * entity triggers nothing here.
 */
package cn.quaderex.feitu.presenter.impl

import cn.quaderex.model.entity.ResponseEntity
import cn.quaderex.okhttp.callback.ResultCallback
import cn.quaderex.utils.FeiTuUtils
import okhttp3.ResponseBody

class UnbindCallback(private val presenter: UnbindPresenter) :
    ResultCallback<ResponseBody>() {
    override fun handleEntity(entity: ResponseEntity?, isTest: Boolean?): Boolean {
        if (FeiTuUtils.checkSuccess(entity)) {
            presenter.view.reload()
        }
        return false
    }

    override fun handleMessage(message: String?): Boolean {
        presenter.view.error(message)
        return false
    }

}
