/*
 * Gives Gson the generic type List<AreaResponse.ResultBean> via its superclass type argument, for
 * parsing city lists.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.model.response.AreaResponse;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class CityListTypeToken extends TypeToken<List<AreaResponse.ResultBean>> {
    final CityListCallback callback;

    CityListTypeToken(CityListCallback callback) {
        this.callback = callback;
    }
}
