/*
 * Stores the hospital picked from HospitalPopup on SearchAttentActivity as index, code and name,
 * and shows the name; unlike the search screen's listener it clears no area and refreshes no
 * dates.
 */
package cn.quaderex.feitu.activity;

import cn.quaderex.model.entity.SearchHospitalBean;
import cn.quaderex.view.HospitalPopup;

/**
 * The hospital to search favourites in.
 */
class HospitalSelectListener implements HospitalPopup.OnSelectListener {
    final SearchAttentActivity activity;

    HospitalSelectListener(SearchAttentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHospitalSelected(int index, SearchHospitalBean hospital) {
        activity.hospitalIndex = index;
        activity.hospitalCode = hospital.getHospitalCode();
        activity.hospitalName = hospital.getHospitalName();
        activity.hospitalText.setText(activity.hospitalName);
    }
}
