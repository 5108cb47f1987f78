/*
 * Records the picked report status: its index on the activity and in the search object, its value
 * in the search, and its label text.
 */
package cn.quaderex.feitu.activity;

import cn.quaderex.view.OptionPopup;

/**
 * Report status picked.
 */
class ReportStatusSelectListener implements OptionPopup.OnOptionListener {
    final SearchActivity activity;

    ReportStatusSelectListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(int index) {
        activity.reportStatusIndex = index;
        activity.search.setReportStatusIndex(index);
        // Values and names are indexed by the option position, so each array needs an entry for
        // every option.
        activity.search.setReportStatus(activity.reportStatusValues[index]);
        activity.reportStatusText.setText(activity.reportStatusNames[index]);
    }
}
