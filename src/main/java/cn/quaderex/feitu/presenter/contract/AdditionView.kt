/*
 * Callbacks a presenter uses to drive an addition-info screen: a loading flag, the fetched beans,
 * an error text and the outcome of a save.
 */
package cn.quaderex.feitu.presenter.contract

import cn.quaderex.feitu.adapter.AdditionInfoItem
import cn.quaderex.model.entity.AdditionInfoBean
import cn.quaderex.view.BaseView

interface AdditionView : BaseView {
    fun setLoading(flag: Boolean)
    fun showAdditionInfos(list: List<AdditionInfoBean>?)
    fun showError(text: String?)
    fun showSaveResult(additionInfo: AdditionInfoItem?, isDelete: Boolean)
}
