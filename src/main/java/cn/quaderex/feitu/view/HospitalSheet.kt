package cn.quaderex.feitu.view

import android.content.Context
import android.view.Gravity
import android.view.View
import cn.quaderex.model.entity.SearchHospitalBean

/**
 * Bottom sheet for picking several hospitals. It lists the hospital list as it stands when shown,
 * with the given hospitals ticked (matched by code), and reports the ticked ones on 确定.
 */
class HospitalSheet(context: Context, private val parent: View) : MultiChoicePopup<SearchHospitalBean>(context) {
    private var hospitals: List<SearchHospitalBean> = emptyList()
    private var listener: HospitalSelectListener? = null

    interface HospitalSelectListener {
        fun onSelectedHospital(selectedHospitals: List<@JvmSuppressWildcards SearchHospitalBean>)
    }

    override fun onConfirm(selected: List<SearchHospitalBean>) {
        listener?.onSelectedHospital(selected)
    }

    fun setHospitalList(hospitals: List<SearchHospitalBean>) {
        this.hospitals = hospitals
    }

    fun setSelectListener(listener: HospitalSelectListener) {
        this.listener = listener
    }

    fun showSelected(selected: List<SearchHospitalBean>?) {
        show(hospitals, { it.hospitalName }, { hospital -> selected?.any { it.hospitalCode == hospital.hospitalCode } == true },
                parent, Gravity.BOTTOM)
    }
}
