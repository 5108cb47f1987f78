/*
 * Handles a delete reply in two modes chosen by hasItem. With an item, success and failure are
 * both reported through showSaveResult for that item. Without one, success calls setLoading(true)
 * and failure calls setLoading(false). A failed check goes through handleMessage, which shows the
 * error first.
 */
package cn.quaderex.feitu.presenter.impl

import cn.quaderex.feitu.adapter.AdditionInfoItem
import cn.quaderex.model.entity.ResponseEntity
import cn.quaderex.okhttp.callback.ResultCallback
import cn.quaderex.utils.FeiTuUtils
import okhttp3.ResponseBody

class DeleteAdditionCallback(
        private val presenter: AdditionInfoPresenterImpl,
        private val hasItem: Boolean,
        private val item: AdditionInfoItem?
) : ResultCallback<ResponseBody>() {
    override fun handleEntity(entity: ResponseEntity?, isTest: Boolean?): Boolean {
        if (FeiTuUtils.checkSuccess(entity)) {
            if (hasItem) {
                // When hasItem is true, item must be non-null, or the !! throws.
                presenter.view?.showSaveResult(item!!, true)
            } else {
                presenter.view?.setLoading(true)
            }
        } else {
            handleMessage("网络超时,请稍后重试")
            presenter.view?.setLoading(false)
        }
        return false
    }

    override fun handleMessage(message: String?): Boolean {
        presenter.view?.error(message)
        if (hasItem) {
            presenter.view?.showSaveResult(item!!, false)
        } else {
            presenter.view?.setLoading(false)
        }
        return false
    }

}
