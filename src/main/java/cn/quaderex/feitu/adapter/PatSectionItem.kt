/*
 * Bottom-sheet entry whose title is the section string it was built with.
 */
package cn.quaderex.feitu.adapter

import cn.quaderex.model.entity.BaseBottomSheetItem

class PatSectionItem(private val patSection: String) : BaseBottomSheetItem() {
    override fun getItemTitle() = patSection
}
