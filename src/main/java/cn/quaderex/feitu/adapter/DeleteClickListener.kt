package cn.quaderex.feitu.adapter

import android.view.View

internal class DeleteClickListener(
    private val adapter: AdditionAdapter,
    private val item: AdditionInfoItem?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Removal is by equality and only drops the first match. refreshList also tells the
        // empty-state listener.
        adapter.data.remove(item)
        adapter.refreshList()
    }
}
