/*
 * When confirm is pressed, collects the titles of the owner dialog's selected items, hands them to
 * its listener and closes the dialog.
 */
package cn.quaderex.feitu.view

import android.view.View

internal class HospitalConfirmClickListener(private val owner: HospitalMultiSelectDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        val selected = ArrayList<String>()
        // A non-empty originalItems is read instead of items. Titles keep list order, and an empty
        // result is still reported.
        if (owner.originalItems.size > 0) {
            for (i in owner.originalItems.indices) {
                if (owner.originalItems[i].isSelected) {
                    selected.add(owner.originalItems[i].itemTitle)
                }
            }
        } else {
            for (i in owner.items.indices) {
                if (owner.items[i].isSelected) {
                    selected.add(owner.items[i].itemTitle)
                }
            }
        }


        owner.listener?.onItemsSelected(selected)
        owner.dismiss()
    }
}
