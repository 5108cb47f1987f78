/*
 * Applies the clinic type picked in the popup to SearchActivity: the index goes to both the
 * activity and its search condition, and the name at that index is shown and mapped to a source
 * code.
 */
package cn.quaderex.feitu.activity;

import cn.quaderex.view.OptionPopup;

/**
 * Clinic (visit) type picked: its index, its source code and its name.
 */
class ClinicTypeSelectListener implements OptionPopup.OnOptionListener {
    final SearchActivity activity;
    final String[] names;

    ClinicTypeSelectListener(SearchActivity activity, String[] names) {
        this.activity = activity;
        this.names = names;
    }

    @Override
    public void onOptionSelected(int index) {
        activity.patSourceIndex = index;
        activity.search.setPatSourceIndex(index);
        // toSourceCode works from the displayed name, so names must be the same array the popup
        // listed.
        activity.search.setClinicSource(activity.toSourceCode(names[index]));
        activity.clinicTypeText.setText(names[index]);
    }
}
