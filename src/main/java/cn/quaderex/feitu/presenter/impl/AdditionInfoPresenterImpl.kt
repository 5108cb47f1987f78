/*
 * Presents addition info for one study by turning each operation into an asynchronous service call
 * whose callback object receives this presenter. It keeps a nullable view that attachView sets and
 * detachView clears. Loading enqueues the info request with the current token. Saving first
 * uploads the file data and passes the item, both codes and the list on to the upload callback.
 * saveAdditionIds builds a comma-separated id string from a list, plus one optional item, and
 * posts it; saveAdditionList calls it without an item.
 */
package cn.quaderex.feitu.presenter.impl

import cn.quaderex.api.ApiClient
import cn.quaderex.api.ImageUploader
import cn.quaderex.common2.util.LogUtil
import cn.quaderex.constant.CenterConstant
import cn.quaderex.feitu.adapter.AdditionInfoItem
import cn.quaderex.feitu.presenter.contract.AdditionPresenter
import cn.quaderex.feitu.presenter.contract.AdditionView
import cn.quaderex.okhttp.RequestBinder

class AdditionInfoPresenterImpl : AdditionPresenter {
    internal val tag: String = AdditionInfoPresenterImpl::class.java.simpleName
    /**
     * Null before attachView and after detachView; the only use in this class is a safe call, so a
     * load with no view still sends its request.
     */
    internal var view: AdditionView? = null

    override fun attachView(view: AdditionView) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun loadAdditionInfo(hospitalCode: String, studyUuid: String) {
        // The token is read when the call is built, so each load uses the token current at that
        // moment.
        val call = ApiClient.service.getAdditionInfo(hospitalCode, studyUuid, CenterConstant.getToken())
        call.enqueue(AdditionListCallback(this))
        // The call is enqueued first and is bound to the view only if a view is attached right
        // now.
        view?.apply { RequestBinder.bind(this, call) }
    }

    override fun saveAddition(
        additionInfo: AdditionInfoItem,
        hospitalCode: String,
        studyUuid: String,
        fileData: ByteArray,
        fileName: String?,
        list: MutableList<AdditionInfoItem>
    ) {
        // Only the upload starts here; the item, codes and list are held by AddAdditionCallback
        // until the upload answers.
        val uploadImageV3 = ImageUploader.uploadImageV3(fileData, fileName, hospitalCode, studyUuid)
        uploadImageV3.enqueue(AddAdditionCallback(this, additionInfo, hospitalCode, studyUuid, list))
    }

    // Joins the file ids of the listed items and of the given item into one comma-separated string.
    internal fun saveAdditionIds(
        additionInfo: AdditionInfoItem?,
        hospitalCode: String?,
        studyUuid: String?,
        list: MutableList<AdditionInfoItem>,
        hasItem: Boolean
    ) {
        // Example: list files "a", "", null and "b" with item file "c" give "a,b,c"; with no item
        // they give "a,b".
        var ids = StringBuilder()
        val file = additionInfo?.bean?.file
        for (i in list.indices) {
            val info = list[i]
            val fileId = info.bean?.file
            // Null and empty ids are skipped, so no empty slot or doubled comma appears.
            if (fileId.isNullOrEmpty()) continue
            // A comma goes only before an id that follows another, so the string never starts or
            // ends with one.
            if (ids.isNotEmpty()) {
                ids.append(",")
            }
            ids.append(fileId)
        }
        // The item's file is appended after all list ids, whether or not the list contributed any.
        if (!file.isNullOrEmpty()) {
            if (ids.isNotEmpty()) {
                ids.append(",")
            }
            ids.append(file)
        }
        // When no entry has a file id this is the empty string, and the request is still sent with
        // it.
        var fileIds = ids.toString()
        LogUtil.d(tag, "saveAddition: ids:$fileIds")
        val call = ApiClient.service.saveAdditionIds(hospitalCode, studyUuid, fileIds, CenterConstant.getToken())
        // The callback gets hasItem and the item, which are false and null when the call comes
        // from saveAdditionList.
        call.enqueue(DeleteAdditionCallback(this, hasItem, additionInfo))
    }

    override fun saveAdditionList(hospitalCode: String, studyUuid: String, list: MutableList<AdditionInfoItem>) {
        // With no item, only the list's ids are sent, and no item result is reported.
        saveAdditionIds(null, hospitalCode, studyUuid, list, false)
    }

    fun getTag(): String = tag

    fun getView(): AdditionView? = view
}
