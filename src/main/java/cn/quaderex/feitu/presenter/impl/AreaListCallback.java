/*
 * Turns the reply to RegionPresenter's area request into a list of area beans shown through
 * showAreas. handleEntity always gives the view a non-null list, falling back to an empty one.
 * Transport messages go to the view's error display.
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

class AreaListCallback extends ResultCallback<ResponseBody> {
    final RegionPresenter presenter;

    AreaListCallback(RegionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean hasMore) {
        // Starts empty, so a null entity or a failed status still shows an empty list rather than
        // skipping the view update.
        List<AreaResponse.ResultBean> areas = Collections.emptyList();
        if (entity == null) {
            presenter.view.showAreas(areas);
        } else {
            if (CenterConstant.isSuccess(entity)) {
                Type type = new AreaListTypeToken(this).getType();
                areas = GsonHolder.gson.fromJson(entity.getResult(), type);
                // Gson returns null for a null or empty result string, so this keeps the list
                // non-null.
                if (areas == null) {
                    areas = Collections.emptyList();
                }
            }
            presenter.view.showAreas(areas);
        }
        return false;
    }

    @Override
    protected boolean handleMessage(String message) {
        presenter.view.error(message);
        return false;
    }
}
