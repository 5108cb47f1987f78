/*
 * Confirms the selection in a PatSectionSelectDialog: it collects the titles of selected items,
 * passes them to the dialog's listener if one is set, and then dismisses the dialog.
 */
package cn.quaderex.feitu.view

import android.view.View

internal class ConfirmClickListener(private val dialog: PatSectionSelectDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        val selectedItems = ArrayList<String>()
        // allItems is non-empty only after a search has snapshotted the full list, so reading it
        // keeps selected rows that the current filter hides.
        if (dialog.getAllItems().size > 0) {
            dialog.getAllItems().forEach {
                if (it.isSelected) {
                    selectedItems.add(it.itemTitle)
                }
            }
        } else {
            dialog.getDisplayItems().forEach {
                if (it.isSelected) {
                    selectedItems.add(it.itemTitle)
                }
            }
        }
        dialog.getListener()?.onSelected(selectedItems)
        dialog.dismiss()
    }
}
