/*
 * Turns the reply to RegionPresenter's city request into area beans for showSubAreas. The view
 * gets an empty list for a null entity, a failed status or a null parse. Transport messages go to
 * the view's error display.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.constant.CenterConstant;
import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.model.response.AreaResponse;
import cn.quaderex.okhttp.GsonHolder;
import cn.quaderex.okhttp.callback.ResultCallback;

import okhttp3.ResponseBody;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

class CityListCallback extends ResultCallback<ResponseBody> {
    final RegionPresenter presenter;

    CityListCallback(RegionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean hasMore) {
        // Defaults to an immutable empty list, so every handleEntity path ends by giving the view
        // a non-null list.
        List<AreaResponse.ResultBean> areas = Collections.emptyList();
        if (entity == null) {
            presenter.view.showSubAreas(areas);
        } else {
            if (CenterConstant.isSuccess(entity)) {
                Type type = new CityListTypeToken(this).getType();
                areas = GsonHolder.gson.fromJson(entity.getResult(), type);
                // Covers Gson returning null for a null or empty result string.
                if (areas == null) {
                    areas = Collections.emptyList();
                }
            }
            presenter.view.showSubAreas(areas);
        }
        return false;
    }

    @Override
    protected boolean handleMessage(String message) {
        presenter.view.error(message);
        return false;
    }
}
