/*
 * Handles the reply to uploading one attachment. On a successful reply with a non-null result, it
 * wraps the result in a new AdditionInfoBean and stores it on the item. It then passes the item,
 * hospital code, study uuid and list to the presenter's saveAdditionIds, with true as the last
 * argument. A failed check and a missing result both go through handleMessage, which reports the
 * error to the view and marks the item's save as failed.
 */
package cn.quaderex.feitu.presenter.impl

import cn.quaderex.common2.util.LogUtil
import cn.quaderex.feitu.adapter.AdditionInfoItem
import cn.quaderex.model.entity.AdditionInfoBean
import cn.quaderex.model.entity.ResponseEntity
import cn.quaderex.okhttp.callback.ResultCallback
import cn.quaderex.utils.FeiTuUtils
import okhttp3.ResponseBody

class AddAdditionCallback(
        private val presenter: AdditionInfoPresenterImpl,
        private val item: AdditionInfoItem,
        private val hospitalCode: String,
        private val studyUuid: String,
        private val list: MutableList<AdditionInfoItem>
) : ResultCallback<ResponseBody>() {
    override fun handleEntity(entity: ResponseEntity?, isTest: Boolean?): Boolean {
        LogUtil.i(presenter.tag, "ok: $entity")
        if (FeiTuUtils.checkSuccess(entity)) {
            val result = entity?.result
            if (result == null) {
                handleMessage("网络超时,请稍后重试")
                return false
            }
            val bean = AdditionInfoBean()
            bean.file = result
            LogUtil.i(presenter.tag, "addAdditionInfo result:$result ")
            item.bean = bean
            presenter.saveAdditionIds(item, hospitalCode, studyUuid, list, true)
        } else {
            handleMessage("网络超时,请稍后重试")
        }
        return false
    }

    override fun handleMessage(message: String?): Boolean {
        presenter.view?.error(message)
        presenter.view?.showSaveResult(item, false)
        return false
    }

}
