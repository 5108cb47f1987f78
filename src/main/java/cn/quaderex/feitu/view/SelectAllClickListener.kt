/*
 * Toggles the owner's allSelected flag and copies it onto every entry of items and originalItems,
 * then refreshes the list and the select-all views.
 */
package cn.quaderex.feitu.view

import android.view.View

internal class SelectAllClickListener(private val owner: HospitalMultiSelectDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Each click flips the state, so a second click clears every selection.
        owner.allSelected = !owner.allSelected
        for (i in owner.items.indices) {
            owner.items[i].isSelected = owner.allSelected
        }
        if (owner.originalItems.size > 0) {
            for (i in owner.originalItems.indices) {
                owner.originalItems[i].isSelected = owner.allSelected
            }
        }
        owner.adapter.notifyDataSetChanged()
        owner.updateSelectAllViews(owner.allSelected)
    }
}
