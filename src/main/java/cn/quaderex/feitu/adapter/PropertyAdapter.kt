package cn.quaderex.feitu.adapter

import android.content.Context
import cn.quaderex.model.entity.CheckEntity

/**
 * Grid of [全选, 传染病, 需随访]; a tap reports the position and the new state.
 */
class PropertyAdapter(context: Context, entities: List<CheckEntity>) : CheckAdapter(context, entities) {
    override fun onChecked(position: Int, selected: Boolean) {
        listener?.onPropertyChecked(position, selected)
    }
}
