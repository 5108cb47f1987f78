/*
 * Handles the attachment-list reply. On success, the result JSON is parsed into AdditionInfoBean
 * objects and handed to the presenter's view. A failed check or a message makes the view show an
 * error. The view is read through a nullable reference, so nothing is shown while it is null.
 * Errors are also logged with their code under the presenter's tag, after the base handling.
 */
package cn.quaderex.feitu.presenter.impl

import cn.quaderex.common2.util.GsonUtils
import cn.quaderex.common2.util.LogUtil
import cn.quaderex.model.entity.AdditionInfoBean
import cn.quaderex.model.entity.ResponseEntity
import cn.quaderex.okhttp.callback.ResultCallback
import cn.quaderex.utils.FeiTuUtils
import okhttp3.ResponseBody

class AdditionListCallback(
        private val presenter: AdditionInfoPresenterImpl
) : ResultCallback<ResponseBody>() {
    override fun handleEntity(entity: ResponseEntity?, isTest: Boolean?): Boolean {
        if (FeiTuUtils.checkSuccess(entity)) {
            val list = GsonUtils.jsonToList(entity?.result, AdditionInfoBean::class.java)
            presenter.view?.showAdditionInfos(list)
        } else {
            presenter.view?.showError("网络超时,请稍后重试")
        }
        return false
    }

    override fun handleMessage(message: String?): Boolean {
        presenter.view?.showError(message)
        return false
    }

    override fun onError(errCode: String?, message: String?) {
        super.onError(errCode, message)
        LogUtil.i(presenter.tag, "error: code:$errCode ; msg:$message")
    }
}
