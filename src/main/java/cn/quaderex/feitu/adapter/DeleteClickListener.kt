package cn.quaderex.feitu.adapter

import android.view.View

internal class DeleteClickListener(
    private val adapter: AdditionAdapter,
    private val item: AdditionInfoItem?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Removal is by equality and only drops the first match. The empty-state listener is not
        // told, because refreshList is not called.
        adapter.data.remove(item)
        adapter.notifyDataSetChanged()
    }
}
