package cn.quaderex.feitu.view

import android.view.View
import cn.quaderex.feitu.adapter.PatSectionItem

class SelectAllClickListener2(private val dialog: PatSectionSelectDialog) : View.OnClickListener {
    /**
     * Flips select-all and applies it to both displayItems and allItems, so the state holds after
     * the search changes.
     */
    override fun onClick(v: View?) {
        dialog.allSelected = !dialog.allSelected
        for (item in dialog.displayItems) {
            (item as PatSectionItem).isSelected = dialog.allSelected
        }
        if (dialog.allItems.size > 0) {
            for (item in dialog.allItems) {
                (item as PatSectionItem).isSelected = dialog.allSelected
            }
        }
        dialog.adapter.notifyDataSetChanged()
        dialog.updateSelectAllState(dialog.allSelected)
    }
}
