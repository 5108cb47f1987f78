/*
 * Captures the generic type List<ApartmentResponse.ResultBean> through its superclass type
 * argument, so Gson can deserialize apartment lists.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.model.response.ApartmentResponse;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ApartmentListTypeToken extends TypeToken<List<ApartmentResponse.ResultBean>> {
    final ApartmentListCallback callback;

    ApartmentListTypeToken(ApartmentListCallback callback) {
        this.callback = callback;
    }
}
