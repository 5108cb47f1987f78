/*
 * Callbacks for the favourite categories of a series: the loaded list, an updated assignment and
 * an added category, each carrying the series and its list index.
 */
package cn.quaderex.feitu.mvp.view;

import cn.quaderex.common2.model.SeriesEntity;
import cn.quaderex.model.entity.AttentionClassifyModel;
import cn.quaderex.view.BaseView;

import java.util.List;

public interface SeriesView extends BaseView {

    void showAttentionClassifies(SeriesEntity series, int index, List<AttentionClassifyModel> classifies);

    void onSeriesClassifyUpdated(SeriesEntity series, int index, String name, Boolean flag);

    void onAttentionClassifyAdded(SeriesEntity series, int index);
}
