/*
 * Handles the reply to adding an attention category for a series. On success with a non-null
 * result, it tells the view that the category was added for that series and list position. On a
 * failed status, it routes a fixed message through onError, which shows it on the view.
 */
package cn.quaderex.feitu.presenter.impl;

import android.util.Log;

import cn.quaderex.common2.model.SeriesEntity;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.okhttp.callback.ResultCallback;

import okhttp3.ResponseBody;

class CategoryAddCallback extends ResultCallback<ResponseBody> {
    final SeriesPresenter presenter;
    final SeriesEntity series;
    final int index;

    CategoryAddCallback(SeriesPresenter presenter, SeriesEntity series, int index) {
        this.presenter = presenter;
        this.series = series;
        this.index = index;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean hasMore) {
        if (CenterConstant.isSuccess(entity)) {
            String result = entity.getResult();
            if (result != null) {
                presenter.view.onAttentionClassifyAdded(series, index);
            }
            Log.d("-----", "-----333333-----------" + entity.getCode());

        } else {
            Log.d("-----", "-----11111-----------" + entity.getCode());
            // Code E0000 is reported as a duplicate category name; any other failure code gets the
            // generic timeout-and-reload message.
            if (entity.getCode().equals("E0000")) {
                onError("", "类别名重复");
            } else {
                onError("", "连接服务器超时，请重新加载");
            }
        }
        return false;
    }

    @Override
    public void onError(String code, String message) {
        presenter.view.error(message);
    }

    /**
     * Returns false and shows nothing, so only failed statuses and onError calls reach the view.
     */
    @Override
    protected boolean handleMessage(String message) {
        return false;
    }

}
