/*
 * Gives each RecyclerView item the same fixed offsets, in pixels, on all four sides, set once
 * through the constructor.
 */
package cn.quaderex.feitu.view

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

class SpacingItemDecoration(private val left: Int, private val top: Int, private val right: Int, private val bottom: Int) : RecyclerView.ItemDecoration() {

    /**
     * With 8 on every side, neighbouring items end up 16 apart, because both items' offsets add
     * up.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = left
        outRect.top = top
        outRect.right = right
        outRect.bottom = bottom
    }
}
