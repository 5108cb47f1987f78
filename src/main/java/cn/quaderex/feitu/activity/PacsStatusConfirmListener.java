/*
 * Turns the statuses confirmed in StatusReportDialog into two comma-joined strings on
 * SearchActivity's search condition, one of ids and one of display names, and shows the names in
 * the PACS status field.
 */
package cn.quaderex.feitu.activity;

import android.text.TextUtils;

import cn.quaderex.feitu.view.StatusReportDialog;
import cn.quaderex.model.entity.StatusReportPACSModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The PACS statuses chosen in the multi-choice dialog, kept as comma-joined ids and names; none
 * chosen shows 全部.
 */
class PacsStatusConfirmListener implements StatusReportDialog.OnStatusSelectListener {
    final SearchActivity activity;

    PacsStatusConfirmListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusSelected(List<StatusReportPACSModel> statuses) {
        // Ids and names are filled in the same loop, so position n of one string matches position
        // n of the other: statuses with ids 1 and 3 give "1,3" next to their two names.
        List<String> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (StatusReportPACSModel status : statuses) {
            ids.add(status.getStatusId());
            names.add(status.getStatusName());
        }
        String showNames = TextUtils.join(",", names);
        activity.search.setPacsStatusIdStr(TextUtils.join(",", ids));
        activity.search.setPacsShowNameStr(showNames);
        // With nothing chosen both stored strings are empty; only the field's text shows 全部.
        activity.pacsStatusText.setText(names.isEmpty() ? "全部" : showNames);
    }
}
