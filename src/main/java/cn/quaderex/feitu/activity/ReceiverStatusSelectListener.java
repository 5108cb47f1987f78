/*
 * Records the picked received-status option on the activity and in its search object, then sets
 * the matching status value and label.
 */
package cn.quaderex.feitu.activity;

import cn.quaderex.view.OptionPopup;

/**
 * Status of the diagnosis applications received, picked.
 */
class ReceiverStatusSelectListener implements OptionPopup.OnOptionListener {
    final SearchActivity activity;

    ReceiverStatusSelectListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(int index) {
        activity.diagnosisReceiverIndex = index;
        activity.search.setDiagnosisReceiverStatusIndex(index);
        // SendStatusSelectListener writes the same diagnosis status and the same label view, so
        // whichever list was picked last decides the status searched for.
        activity.search.setDiagnosisStatus(SearchActivity.receiverStatusValues[index]);
        activity.diagnosisStatusText.setText(activity.diagnosisReceiverNames[index]);
    }
}
