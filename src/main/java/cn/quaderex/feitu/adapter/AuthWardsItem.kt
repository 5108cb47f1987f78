/*
 * Bottom-sheet entry whose title is the wards string it was built with.
 */
package cn.quaderex.feitu.adapter

import cn.quaderex.model.entity.BaseBottomSheetItem

class AuthWardsItem(private val authWards: String) : BaseBottomSheetItem() {
    override fun getItemTitle() = authWards
}
