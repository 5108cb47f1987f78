/*
 * Subclasses Gson's TypeToken so the generic Map<String,CheckBean> type survives erasure and can
 * be used for parsing in HospitalTypeMapCallback.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.common2.model.CheckBean;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class HospitalTypeMapToken extends TypeToken<Map<String,CheckBean>> {

    final HospitalTypeMapCallback presenter;

    HospitalTypeMapToken(HospitalTypeMapCallback presenter) {
        this.presenter = presenter;
    }
}
