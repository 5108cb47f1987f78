/*
 * Backs a grid of image-type cells, each a TextView built in code. Selected cells get the filled
 * blue background and white text. A tap passes the flipped state to onChecked, which subclasses
 * may override.
 */
package cn.quaderex.feitu.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import cn.quaderex.feitu.callback.OnCheckListener
import cn.quaderex.model.entity.CheckEntity
import com.quaderex.feituapp.R

/**
 * Grid of image types that can be ticked; a tap reports the position and the new state, and a tap
 * on "全选" reports position -1.
 */
open class CheckAdapter(private val context: Context, private val entities: List<CheckEntity>) : BaseAdapter() {
    protected var listener: OnCheckListener? = null

    fun setOnCheckListener(listener: OnCheckListener) {
        this.listener = listener
    }

    override fun getCount() = entities.size

    override fun getItem(position: Int) = entities[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled view is rebound with text, colours and click listener. Only a new view gets
        // gravity and padding.
        val view = convertView as TextView? ?: TextView(context).apply {
            gravity = Gravity.CENTER
            // These padding values are raw pixels, not dp.
            setPadding(0, 16, 0, 16)
        }
        val entity = entities[position]
        view.text = entity.type
        view.setBackgroundResource(if (entity.select) R.drawable.search_date_blue_selected_corner_bg
                else R.drawable.search_date_blue_corner_bg)
        view.setTextColor(context.resources.getColor(if (entity.select) R.color.white else R.color.primary_bar_txt))
        // Entities are not changed here. A cell shows a new state only after the list is updated
        // and the grid redraws.
        view.setOnClickListener { onChecked(position, !entity.select) }
        return view
    }

    protected open fun onChecked(position: Int, selected: Boolean) {
        // The entity typed "全选" is reported as -1 instead of its position. For example, tapping it
        // while unticked calls the listener with (-1, true).
        listener?.onImageTypeChecked(if (entities[position].type == "全选") -1 else position, selected)
    }
}
