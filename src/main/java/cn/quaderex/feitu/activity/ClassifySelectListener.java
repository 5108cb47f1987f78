/*
 * Applies an option picked in the popup to the favourites search screen: the index selects an
 * entry of the activity's classifyModels, whose id and name become the category condition.
 */
package cn.quaderex.feitu.activity;

import cn.quaderex.model.entity.AttentionClassifyModel;
import cn.quaderex.view.OptionPopup;

/**
 * The favourite category to search by.
 */
class ClassifySelectListener implements OptionPopup.OnOptionListener {
    final SearchAttentActivity activity;

    ClassifySelectListener(SearchAttentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(int index) {
        // An index outside classifyModels throws, so the popup's options must follow the order of
        // that list.
        AttentionClassifyModel model = activity.classifyModels.get(index);
        activity.classifyIndex = index;
        activity.typeId = String.valueOf(model.getId());
        activity.typeName = model.getName();
        activity.typeText.setText(activity.typeName);
    }
}
