package cn.quaderex.feitu.view

import android.content.Context
import android.view.View
import cn.quaderex.model.entity.StatusReportPACSModel

/**
 * Multi-choice popup of report statuses, shown at the anchor with the given gravity. The statuses
 * whose ids are in the comma-joined id string open ticked; 确定 reports the ticked ones.
 */
class StatusReportDialog(context: Context, private val anchor: View, private val gravity: Int) :
        MultiChoicePopup<StatusReportPACSModel>(context) {
    private var listener: OnStatusSelectListener? = null

    interface OnStatusSelectListener {
        fun onStatusSelected(statuses: List<@JvmSuppressWildcards StatusReportPACSModel>)
    }

    override fun onConfirm(selected: List<StatusReportPACSModel>) {
        listener?.onStatusSelected(selected)
    }

    fun setListener(listener: OnStatusSelectListener) {
        this.listener = listener
    }

    fun showStatus(selectedIds: String?, statuses: List<StatusReportPACSModel>) {
        val ids = selectedIds?.split(",") ?: emptyList()
        show(statuses, { it.statusName }, { it.statusId in ids }, anchor, gravity)
    }
}
