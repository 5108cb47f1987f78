/*
 * On a click, expands the owner's search view and asks for focus so the user can type a query at
 * once.
 */
package cn.quaderex.feitu.view

import android.view.View
import cn.quaderex.common2.util.LogUtil

/**
 * @property owner HospitalMultiSelectDialog
 */
internal class SearchIconClickListener(private val owner: HospitalMultiSelectDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.searchView?.isIconifiedByDefault = true
        owner.searchView?.isIconified = false
        owner.searchView?.isFocusable = true
        owner.searchView?.requestFocusFromTouch()
        LogUtil.log(owner.TAG, "text vz")
    }
}
