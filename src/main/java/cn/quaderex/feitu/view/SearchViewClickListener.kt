/*
 * On click, expands the dialog's search view and moves focus into it. Each step re-checks
 * searchView for null.
 */
package cn.quaderex.feitu.view

import android.view.View
import cn.quaderex.common2.util.LogUtil

class SearchViewClickListener(private val dialog: PatSectionSelectDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (dialog.searchView != null) {
            dialog.searchView!!.setIconifiedByDefault(true)
        }
        if (dialog.searchView != null) {
            // Leaving iconified state opens the text field, even though the view collapses to an
            // icon by default.
            dialog.searchView!!.isIconified = false
        }
        if (dialog.searchView != null) {
            dialog.searchView!!.isFocusable = true
        }
        if (dialog.searchView != null) {
            // Taking focus from touch mode lets the field accept typing at once.
            dialog.searchView!!.requestFocusFromTouch()
        }
        LogUtil.log(dialog.TAG, "text vz")
    }
}
