package cn.quaderex.feitu.adapter

import android.content.Context
import cn.quaderex.model.entity.CheckEntity

/**
 * Grid of [全选, 阴性, 阳性]; a tap reports the position and the new state.
 */
class YinyangAdapter(context: Context, entities: List<CheckEntity>) : CheckAdapter(context, entities) {
    override fun onChecked(position: Int, selected: Boolean) {
        listener?.onYinyangChecked(position, selected)
    }
}
