/*
 * Records the picked sent-status option on the activity and in its search object, then sets the
 * matching status value and label.
 */
package cn.quaderex.feitu.activity;

import cn.quaderex.view.OptionPopup;

/**
 * Status of the diagnosis applications sent, picked.
 */
class SendStatusSelectListener implements OptionPopup.OnOptionListener {
    final SearchActivity activity;

    SendStatusSelectListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(int index) {
        activity.diagnosisSendIndex = index;
        activity.search.setDiagnosisSendStatusIndex(index);
        // Shares the diagnosis status and label with ReceiverStatusSelectListener, so the last
        // pick from either list wins.
        activity.search.setDiagnosisStatus(SearchActivity.sendStatusValues[index]);
        activity.diagnosisStatusText.setText(activity.diagnosisSendNames[index]);
    }
}
