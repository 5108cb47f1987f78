/*
 * Closes the section-select dialog it was built with whenever the view is clicked.
 */
package cn.quaderex.feitu.view

import android.view.View

class CloseClickListener(private val dialog: PatSectionSelectDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
