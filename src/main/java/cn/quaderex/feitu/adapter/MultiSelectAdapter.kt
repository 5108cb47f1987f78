package cn.quaderex.feitu.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.quaderex.model.entity.BaseBottomSheetItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaderex.feituapp.R

/**
 * Rows with a title and a tick; a selected row has blue text and a visible tick. It keeps the
 * caller's list, so changes to that list show after a notify.
 */
class MultiSelectAdapter<T : BaseBottomSheetItem>(private val context: Context, layoutResId: Int, data: MutableList<T>) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: T) {
        val selected = item.isSelected
        val title = helper.getView<TextView>(R.id.tv_hospital_name)
        title.text = item.itemTitle
        title.setTextColor(context.resources.getColor(
                if (selected) R.color.text_used_color_blue else R.color.report_edittext_enable_color))
        helper.getView<ImageView>(R.id.iv_hospital_selected).visibility = if (selected) View.VISIBLE else View.INVISIBLE
    }
}
