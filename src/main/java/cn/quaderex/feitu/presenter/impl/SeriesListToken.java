/*
 * Captures the generic type List<SeriesEntity> so Gson can deserialise the series list in
 * SeriesListCallback.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.common2.model.SeriesEntity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SeriesListToken extends TypeToken<List<SeriesEntity>> {
    final SeriesListCallback presenter;

    SeriesListToken(SeriesListCallback presenter) {
        this.presenter = presenter;
    }
}
