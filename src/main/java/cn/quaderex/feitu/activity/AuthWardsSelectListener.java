/*
 * Applies the ward ids picked in the hospital multi-select dialog to SearchActivity: they become
 * the search condition's authorised wards, and JsonUtil turns them into the text of the wards
 * field.
 */
package cn.quaderex.feitu.activity;

import cn.quaderex.common2.util.JsonUtil;
import cn.quaderex.feitu.view.HospitalMultiSelectDialog;

import java.util.List;

/**
 * The wards chosen in the dialog.
 */
class AuthWardsSelectListener extends HospitalMultiSelectDialog.SelectionListener {
    final SearchActivity activity;

    AuthWardsSelectListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemsSelected(List<String> sectionIdList) {
        activity.search.setAuthWards(sectionIdList);
        activity.authWardsText.setText(JsonUtil.listToString(sectionIdList));
    }
}
