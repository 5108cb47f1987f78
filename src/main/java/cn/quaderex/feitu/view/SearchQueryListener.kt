/*
 * Passes a submitted query to the owner dialog's filterItems and clears the search view's focus.
 * Text changes are only logged, so filtering happens on submit alone.
 */
package cn.quaderex.feitu.view

import android.widget.SearchView
import cn.quaderex.common2.util.LogUtil

/**
 * 内部类通常默认持有外部类的引用。
 */
class SearchQueryListener constructor(private val owner: HospitalMultiSelectDialog) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(newText: String?): Boolean {
        LogUtil.log(owner.TAG, "text submit")
        owner.searchView?.clearFocus()
        // A null query is passed on as an empty string rather than skipped.
        if (newText == null) {
            owner.filterItems("")
        } else {
            owner.filterItems(newText)
        }
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        LogUtil.log(owner.TAG, " text change")
        return true
    }
}
