/*
 * Toggles the section dialog's select-all flag, copies it onto every displayed and every stored
 * item, then refreshes the list and the select-all row.
 */
package cn.quaderex.feitu.view

import android.view.View

class PatSectionSelectAllClickListener(private val dialog: PatSectionSelectDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.allSelected = !dialog.allSelected
        for (item in dialog.displayItems) {
            item.isSelected = dialog.allSelected
        }
        // The full list is written too, so the choice survives when a search is cleared.
        if (dialog.allItems.size > 0) {
            for (item in dialog.allItems) {
                item.isSelected = dialog.allSelected
            }
        }
        dialog.adapter.notifyDataSetChanged()
        dialog.updateSelectAllState(dialog.allSelected)
    }
}
