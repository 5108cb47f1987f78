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
import cn.quaderex.model.entity.SearchHospitalBean

/**
 * Bottom sheet for picking several hospitals. It lists the hospital list as it stands when shown,
 * with the given hospitals ticked (matched by code), and reports the ticked ones on 确定.
 */
class HospitalSheet(context: Context, private val parent: View) : PopupWindow(context) {
    private var hospitals: List<SearchHospitalBean> = emptyList()
    private var listener: HospitalSelectListener? = null
    private val listView = ListView(context)

    interface HospitalSelectListener {
        fun onSelectedHospital(selectedHospitals: List<@JvmSuppressWildcards SearchHospitalBean>)
    }

    init {
        listView.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        listView.addFooterView(TextView(context).apply {
            text = "确定"
            gravity = Gravity.CENTER
            setPadding(0, 32, 0, 32)
            setOnClickListener {
                listener?.onSelectedHospital(hospitals.filterIndexed { i, _ -> listView.isItemChecked(i) })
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

    fun setHospitalList(hospitals: List<SearchHospitalBean>) {
        this.hospitals = hospitals
    }

    fun setSelectListener(listener: HospitalSelectListener) {
        this.listener = listener
    }

    fun showSelected(selected: List<SearchHospitalBean>?) {
        listView.adapter = ArrayAdapter(listView.context, android.R.layout.simple_list_item_multiple_choice,
                hospitals.map { it.hospitalName })
        hospitals.forEachIndexed { i, hospital ->
            listView.setItemChecked(i, selected?.any { it.hospitalCode == hospital.hospitalCode } == true)
        }
        showAtLocation(parent, Gravity.BOTTOM, 0, 0)
    }
}
