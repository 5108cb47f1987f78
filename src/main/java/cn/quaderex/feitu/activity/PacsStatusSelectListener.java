/*
 * Applies one PACS status picked in the popup: the index is stored on the activity and on the
 * search condition, and selects both the value sent and the name shown.
 */
package cn.quaderex.feitu.activity;

import cn.quaderex.view.OptionPopup;

/**
 * PACS status picked from the single-choice popup.
 */
class PacsStatusSelectListener implements OptionPopup.OnOptionListener {
    final SearchActivity activity;

    PacsStatusSelectListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(int index) {
        activity.pacsStatusIndex = index;
        activity.search.setPacsStatusIndex(index);
        // pacsStatusValues and pacsStatusNames are read at one index, so the two arrays must stay
        // parallel.
        activity.search.setPacsStatus(activity.pacsStatusValues[index]);
        activity.pacsStatusText.setText(activity.pacsStatusNames[index]);
    }
}
