/*
 * Closes the owning multi-select dialog whenever the view it is attached to is clicked.
 */
package cn.quaderex.feitu.view

import android.view.View

internal class DismissClickListener(private val owner: HospitalMultiSelectDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        owner.dismiss()
    }
}
