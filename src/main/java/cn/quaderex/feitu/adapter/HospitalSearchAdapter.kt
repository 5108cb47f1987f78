/*
 * Lists search results by hospital name. The row whose hospitalCode equals the code set through
 * setSelectedCode is marked as selected.
 */
package cn.quaderex.feitu.adapter

import android.widget.TextView
import cn.quaderex.model.entity.SearchHospitalBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaderex.feituapp.R

class HospitalSearchAdapter(layoutResId: Int) :
    BaseQuickAdapter<SearchHospitalBean, BaseViewHolder>(layoutResId) {

    private var selectedCode: String? = null

    fun setSelectedCode(code: String?) {
        selectedCode = code
    }

    override fun convert(helper: BaseViewHolder, item: SearchHospitalBean) {
        val tv = helper.getView<TextView>(R.id.tvTitle)
        tv.text = item.hospitalName
        // The reset comes first because holders are reused. A row with a null code is never
        // selected.
        tv.isSelected = false
        item.hospitalCode?.let {
            if (it == selectedCode) {
                tv.isSelected = true
            }
        }
    }
}
