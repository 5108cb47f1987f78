/*
 * Binds attachment items to cells that hold an image, a delete button and an upload progress
 * overlay. setDeleteVisible switches every cell's delete button by redrawing the whole list. Each
 * button's listener removes its item from data and calls refreshList, which redraws and tells the
 * registered listener whether the list is now empty. When the item has a bean with a url, the
 * image loads with Glide from that path joined to AppConfig.BASE_URL. Otherwise it loads from the
 * item's local uri.
 */
package cn.quaderex.feitu.adapter

import android.view.View
import android.widget.ImageView
import cn.quaderex.base.AppConfig
import cn.quaderex.common2.util.LogUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.quaderex.feituapp.R

class AdditionAdapter(
        layoutResId: Int,
        list: MutableList<AdditionInfoItem>?
) : BaseQuickAdapter<AdditionInfoItem, BaseViewHolder>(layoutResId, list) {

    private val tag = AdditionAdapter::class.java.simpleName

    private var deleteVisible: Boolean = false

    fun setDeleteVisible(visible: Boolean) {
        deleteVisible = visible
        notifyDataSetChanged()
    }

    private var emptyListener: OnEmptyStateListener? = null

    fun setOnEmptyStateListener(listener: OnEmptyStateListener?) {
        emptyListener = listener
    }

    fun refreshList() {
        super.notifyDataSetChanged()
        // Reports true only when the list has zero items. setDeleteVisible does not call this, so
        // only refreshList informs the listener.
        emptyListener?.onEmptyStateChanged(data.size == 0)
    }

    override fun convert(helper: BaseViewHolder?, item: AdditionInfoItem?) {
        val iv = helper?.getView<ImageView>(R.id.ivAddition)
        val ivDelete = helper?.getView<ImageView>(R.id.ivDelete)
        val rlProgress = helper?.getView<View>(R.id.rlProgress)
        ivDelete?.setOnClickListener(DeleteClickListener(this, item))
        ivDelete?.visibility = if (deleteVisible) View.VISIBLE else View.GONE
        // A null item counts as not uploading, so its overlay is hidden.
        rlProgress?.visibility = if (item?.isUploading ?: false) View.VISIBLE else View.GONE
        val bean = item?.bean
        val url = if (item != null && bean != null) {
            bean.url
        } else null
        // Without an uploaded url the local image is shown
        if (url == null) {
            val uri = item?.localUri
            Glide.with(mContext).load(uri).into(iv)
        } else {
            LogUtil.i(tag, "convert: url:" + AppConfig.BASE_URL + url)
            Glide.with(mContext)
                    .load(AppConfig.BASE_URL + url)
                    .into(iv)
        }
    }

    interface OnEmptyStateListener {
        fun onEmptyStateChanged(isEmpty: Boolean)
    }

}
