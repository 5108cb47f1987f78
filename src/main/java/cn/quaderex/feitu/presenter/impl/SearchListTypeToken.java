/*
 * Captures the generic type List<SeriesEntity> so that SearchListCallback can have Gson parse a
 * JSON array into series.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.common2.model.SeriesEntity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SearchListTypeToken extends TypeToken<List<SeriesEntity>> {

    final SearchListCallback outer;

    SearchListTypeToken(SearchListCallback outer) {
        this.outer = outer;
    }
}
