/*
 * Requests on the favourite categories of a series; each call carries the series and its index,
 * the same pair that SeriesView's callbacks take back.
 */
package cn.quaderex.feitu.presenter.contract;

import cn.quaderex.common2.model.SeriesEntity;

public interface SeriesContract {

    void loadAttentionClassifies(SeriesEntity series, int index);

    void updateSeriesClassify(SeriesEntity series, int index, String name, Boolean flag);

    void addAttentionClassify(SeriesEntity series, int index, String name);
}
