/*
 * Turns a series-list reply for StatisticsPresenter into the list the view shows. A successful
 * result is deserialised with the SeriesListToken type and filtered through
 * presenter.filterPatients for the stored category id. The filtered list is passed to
 * onSeriesLoaded with the entity's notice content and the stored flag. handleMessage only shows
 * its message through the view's error method.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.common2.model.SeriesEntity;
import cn.quaderex.model.entity.ResponseEntity;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import cn.quaderex.constant.CenterConstant;
import cn.quaderex.okhttp.GsonHolder;
import cn.quaderex.okhttp.callback.ResultCallback;
import okhttp3.ResponseBody;

class SeriesListCallback extends ResultCallback<ResponseBody> {
    final StatisticsPresenter presenter;
    final Integer categoryId;
    final Boolean flag;

    SeriesListCallback(StatisticsPresenter presenter, Integer categoryId, Boolean flag) {
        this.presenter = presenter;
        this.categoryId = categoryId;
        this.flag = flag;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean isLocalData) {
        List filter = null;
        List<SeriesEntity> entityList = Collections.emptyList();
        // A null entity produces an empty list, an empty notice and true, ignoring the stored
        // flag.
        if (entity == null) {
            presenter.view.onSeriesLoaded(entityList, "", true);
        } else {
            if (CenterConstant.isSuccess(entity)) {
                Type token = new SeriesListToken(this).getType();
                String result = entity.getResult();
                entityList = GsonHolder.gson.fromJson(result, token);
                if (entityList != null && entityList.size() > 0) {
                    filter = presenter.filterPatients(categoryId, entityList);
                }
            } else {
                // Setting null here sends a failed entity down the same path as a null parse: an
                // empty list with the entity's notice content.
                entityList = null;
            }
            if (entityList == null) {
                presenter.view.onSeriesLoaded(Collections.<SeriesEntity>emptyList(), entity.getNoticeContent(), flag);
            } else {
                presenter.view.onSeriesLoaded(filter, entity.getNoticeContent(), flag);
            }
        }
        return false;
    }

    @Override
    protected boolean handleMessage(String message) {
        presenter.view.error(message);
        return false;
    }
}
