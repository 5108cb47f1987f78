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
import cn.quaderex.model.entity.StatusReportPACSModel

/**
 * Multi-choice popup of report statuses, shown at the anchor with the given gravity. The statuses
 * whose ids are in the comma-joined id string open ticked; 确定 reports the ticked ones.
 */
class StatusReportDialog(context: Context, private val anchor: View, private val gravity: Int) : PopupWindow(context) {
    private var statuses: List<StatusReportPACSModel> = emptyList()
    private var listener: OnStatusSelectListener? = null
    private val listView = ListView(context)

    interface OnStatusSelectListener {
        fun onStatusSelected(statuses: List<@JvmSuppressWildcards StatusReportPACSModel>)
    }

    init {
        listView.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        listView.addFooterView(TextView(context).apply {
            text = "确定"
            gravity = Gravity.CENTER
            setPadding(0, 32, 0, 32)
            setOnClickListener {
                listener?.onStatusSelected(statuses.filterIndexed { i, _ -> listView.isItemChecked(i) })
                dismiss()
            }
        })
        contentView = listView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
    }

    fun setListener(listener: OnStatusSelectListener) {
        this.listener = listener
    }

    fun showStatus(selectedIds: String?, statuses: List<StatusReportPACSModel>) {
        this.statuses = statuses
        val ids = selectedIds?.split(",") ?: emptyList()
        listView.adapter = ArrayAdapter(listView.context, android.R.layout.simple_list_item_multiple_choice,
                statuses.map { it.statusName })
        statuses.forEachIndexed { i, status -> listView.setItemChecked(i, status.statusId in ids) }
        showAtLocation(anchor, gravity, 0, 0)
    }
}
