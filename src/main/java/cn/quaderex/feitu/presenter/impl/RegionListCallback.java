/*
 * Parses the reply to RegionPresenter's region request into area beans and hands them to
 * showSubAreas. A null entity, a failed status or a null parse all produce an empty list. Messages
 * passed to handleMessage go to the view's error display.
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

class RegionListCallback extends ResultCallback<ResponseBody> {
    final RegionPresenter presenter;

    RegionListCallback(RegionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean hasMore) {
        // Collections.emptyList is the fallback for each non-success path, so this method never
        // hands the view null.
        List<AreaResponse.ResultBean> areas = Collections.emptyList();
        if (entity == null) {
            presenter.view.showSubAreas(areas);
        } else {
            if (CenterConstant.isSuccess(entity)) {
                Type type = new RegionListTypeToken(this).getType();
                areas = GsonHolder.gson.fromJson(entity.getResult(), type);
                // Gson gives null for a null or empty result string.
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
