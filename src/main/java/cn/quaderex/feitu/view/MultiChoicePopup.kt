/*
 * A popup list with tick boxes whose subclasses give the items, a label for each and the initial
 * ticks through show(), and get the ticked items back in onConfirm. show() stores the items, fills
 * the list with their labels and ticks rows by position. The footer 确定 row maps checked positions
 * back to the stored items, calls onConfirm and closes the popup. Rows and items share indexes, so
 * the stored list must be the one the rows were built from.
 */
package cn.quaderex.feitu.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView

/**
 * Multi-choice list popup of HospitalSheet and StatusReportDialog: shows the items' labels with
 * some ticked, and hands the ticked items to [onConfirm] on 确定.
 */
abstract class MultiChoicePopup<T>(context: Context) : PopupWindow(context) {
    /**
     * Replaced on each show(); the footer click reads it, so it matches the rows of the last show.
     */
    private var items: List<T> = emptyList()
    private val listView = ListView(context)

    protected abstract fun onConfirm(selected: List<T>)

    init {
        listView.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        listView.addFooterView(TextView(context).apply {
            text = "确定"
            gravity = Gravity.CENTER
            setPadding(0, 32, 0, 32)
            setOnClickListener {
                // Row i is items[i]; the footer comes after the items, so its position is never
                // among the indexes filtered. With nothing ticked, onConfirm gets an empty list.
                onConfirm(items.filterIndexed { i, _ -> listView.isItemChecked(i) })
                dismiss()
            }
        })
        contentView = listView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        // A background is set because older platform versions close a popup on an outside touch
        // only when it has one.
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
    }

    protected fun show(items: List<T>, label: (T) -> String, ticked: (T) -> Boolean, anchor: View, gravity: Int) {
        this.items = items
        listView.adapter = ArrayAdapter(listView.context, android.R.layout.simple_list_item_multiple_choice, items.map(label))
        // Ticks are set after the adapter and by position, one call per item, so ticks from an
        // earlier show are overwritten.
        items.forEachIndexed { i, item -> listView.setItemChecked(i, ticked(item)) }
        showAtLocation(anchor, gravity, 0, 0)
    }
}
