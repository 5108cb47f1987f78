package cn.quaderex.feitu.presenter.view;

import cn.quaderex.common2.model.SeriesEntity;
import cn.quaderex.view.BaseView;

import java.util.List;

/**
 * Shows one page of studies; refresh tells whether it replaces the list.
 */
public interface AttentionListView extends BaseView {
    void showAttentionList(List<SeriesEntity> list, String notice, Boolean refresh);
}
