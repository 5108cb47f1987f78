/*
 * Shows plain strings and marks as selected every row equal to the text set through
 * setSelectedText. A null selection marks none.
 */
package cn.quaderex.feitu.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaderex.feituapp.R

class SelectableStringAdapter(
    layoutResId: Int,
    data: MutableList<String>
) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    private var selectedText: String? = null

    fun setSelectedText(text: String?) {
        selectedText = text
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        val tv = helper.getView<TextView>(R.id.tvTitle)
        tv.text = item
        // Cleared before the check because a recycled holder may still be selected from an earlier
        // row.
        tv.isSelected = false
        if (item == selectedText) {
            tv.isSelected = true
        }
    }
}
