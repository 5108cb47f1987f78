/*
 * Hands the department list chosen in PatSectionSelectDialog to SearchActivity: the list becomes
 * the search condition's patient sections and, through JsonUtil.listToString, the text of the
 * department field.
 */
package cn.quaderex.feitu.activity;

import cn.quaderex.common2.util.JsonUtil;
import cn.quaderex.feitu.view.PatSectionSelectDialog;

import java.util.List;

/**
 * The requesting departments chosen in the dialog.
 */
class PatSectionSelectListener extends PatSectionSelectDialog.OnSelectedListener {
    final SearchActivity activity;

    PatSectionSelectListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(List<String> selectList) {
        activity.search.setPatSection(selectList);
        activity.patSectionText.setText(JsonUtil.listToString(selectList));
    }
}
