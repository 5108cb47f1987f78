/*
 * Gson type token for List<SeriesEntity>, created by PatientListCallback to parse the study list
 * reply.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.common2.model.SeriesEntity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SeriesListTypeToken extends TypeToken<List<SeriesEntity>> {
    final PatientListCallback callback;

    SeriesListTypeToken(PatientListCallback callback) {
        this.callback = callback;
    }
}
