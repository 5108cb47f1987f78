package cn.quaderex.feitu.presenter.view;

import cn.quaderex.common2.model.SeriesEntity;
import cn.quaderex.view.BaseView;

import java.util.List;

public interface StatisticsView extends BaseView {

    /** list is null when nothing matched the category. */
    void onSeriesLoaded(List<SeriesEntity> list, String notice, Boolean refresh);
}
