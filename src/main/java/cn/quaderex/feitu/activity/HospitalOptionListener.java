/*
 * Applies a hospital picked from HospitalPopup to SearchActivity: index, code and name are stored
 * and shown, the area zone and area hospital are cleared so that only one hospital choice is in
 * force, and refreshDateRange runs last.
 */
package cn.quaderex.feitu.activity;

import cn.quaderex.model.entity.SearchHospitalBean;
import cn.quaderex.view.HospitalPopup;

/**
 * A hospital picked from the list replaces any area hospital; dates and image types follow it.
 */
class HospitalOptionListener implements HospitalPopup.OnSelectListener {
    final SearchActivity activity;

    HospitalOptionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHospitalSelected(int index, SearchHospitalBean hospital) {
        activity.hospitalIndex = index;
        activity.hospitalCode = hospital.getHospitalCode();
        activity.hospitalName = hospital.getHospitalName();
        activity.hospitalText.setText(activity.hospitalName);
        activity.zoneName = null;
        activity.areaHospital = null;
        activity.areaText.setText(null);
        // Runs after hospitalCode is set, so the date range is worked out for the new hospital.
        activity.refreshDateRange();
    }
}
