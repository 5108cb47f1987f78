/*
 * Supplies the generic type List<AreaResponse.ResultBean> through its superclass type argument,
 * for Gson parsing of area lists.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.model.response.AreaResponse;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class AreaListTypeToken extends TypeToken<List<AreaResponse.ResultBean>> {
    final AreaListCallback callback;

    AreaListTypeToken(AreaListCallback callback) {
        this.callback = callback;
    }
}
