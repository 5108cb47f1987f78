/*
 * Hands Gson the generic type List<AreaResponse.ResultBean>, recovered from its superclass type
 * argument, for region list parsing.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.model.response.AreaResponse;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class RegionListTypeToken extends TypeToken<List<AreaResponse.ResultBean>> {
    final RegionListCallback callback;

    RegionListTypeToken(RegionListCallback callback) {
        this.callback = callback;
    }
}
