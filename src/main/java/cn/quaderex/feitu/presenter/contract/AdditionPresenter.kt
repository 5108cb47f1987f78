/*
 * Declares what an addition-info presenter offers: attaching and detaching a view, loading entries
 * for a hospital code and study, and saving them with or without an uploaded file.
 */
package cn.quaderex.feitu.presenter.contract

import cn.quaderex.feitu.adapter.AdditionInfoItem

interface AdditionPresenter {
    fun attachView(view: AdditionView)
    fun detachView()
    fun loadAdditionInfo(hospitalCode: String, studyUuid: String)
    fun saveAddition(additionInfo: AdditionInfoItem, hospitalCode: String, studyUuid: String, fileData: ByteArray, fileName: String?, list: MutableList<AdditionInfoItem>)
    fun saveAdditionList(hospitalCode: String, studyUuid: String, list: MutableList<AdditionInfoItem>)
}
