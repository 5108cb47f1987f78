/*
 * Binds each earlier study to a row of the given layout; BaseQuickAdapter calls convert once for
 * each item it shows.
 */
package cn.quaderex.feitu.adapter

import android.widget.TextView
import cn.quaderex.model.entity.StudyHistoryBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaderex.feituapp.R

/**
 * A patient's earlier studies: time, modality and hospital of each.
 */
class StudyHistoryAdapter(
        layoutResId: Int,
        list: MutableList<StudyHistoryBean>?
) : BaseQuickAdapter<StudyHistoryBean, BaseViewHolder>(layoutResId, list) {

    override fun convert(helper: BaseViewHolder?, item: StudyHistoryBean?) {
        // A null item gives all three views null text, which a TextView shows as empty; a null
        // holder leaves the row as it was.
        helper?.getView<TextView>(R.id.tv_study_time)?.text = item?.studyTime
        helper?.getView<TextView>(R.id.tv_study_modality)?.text = item?.modality
        helper?.getView<TextView>(R.id.tv_study_hospital)?.text = item?.hospitalName
    }
}
