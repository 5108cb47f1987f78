/*
 * Filters the section-select dialog only when a query is submitted. Text changes are logged and
 * otherwise ignored.
 */
package cn.quaderex.feitu.view

import android.widget.SearchView
import cn.quaderex.common2.util.LogUtil

class PatSectionSearchQueryListener(internal val dialog: PatSectionSelectDialog) : SearchView.OnQueryTextListener {
    override fun onQueryTextChange(text: String?): Boolean {
        LogUtil.log(dialog.TAG, " text change")
        return true
    }

    override fun onQueryTextSubmit(text: String?): Boolean {
        LogUtil.log(dialog.TAG, "text submit")
        if (dialog.searchView != null) {
            // Focus leaves the search box before the list is filtered.
            dialog.searchView!!.clearFocus()
        }
        if (text == null) {
            // A null submission is passed to filterItems as an empty string.
            dialog.filterItems("")
        } else {
            dialog.filterItems(text)
        }
        // Returning true marks the submit as handled by this listener.
        return true
    }
}
