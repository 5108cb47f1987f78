/*
 * Handles the list of attention categories fetched for a series. A success with a non-null result
 * is parsed into AttentionClassifyModel items and shown with the series and its position. A failed
 * status sends the fixed timeout-and-reload message through onError to the view.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.common2.model.SeriesEntity;
import cn.quaderex.common2.util.JsonUtil;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.model.entity.AttentionClassifyModel;
import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.okhttp.callback.ResultCallback;

import okhttp3.ResponseBody;

import java.util.List;

class SeriesAttentionClassifyCallback extends ResultCallback<ResponseBody> {
    final SeriesPresenter presenter;
    final SeriesEntity series;
    final int index;

    SeriesAttentionClassifyCallback(SeriesPresenter presenter, SeriesEntity series, int index) {
        this.presenter = presenter;
        this.series = series;
        this.index = index;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean hasMore) {
        if (CenterConstant.isSuccess(entity)) {
            String result = entity.getResult();
            // A success with a null result shows nothing, not even an error.
            if (result != null) {
                List<AttentionClassifyModel> classifyModels = JsonUtil.toList(result, AttentionClassifyModel.class);
                presenter.view.showAttentionClassifies(series, index, classifyModels);
            }
        } else {
            onError("", "连接服务器超时，请重新加载");
        }

        return false;
    }

    @Override
    public void onError(String code, String message) {
        presenter.view.error(message);
    }

    /**
     * Returns false and shows nothing here; only onError reaches the view.
     */
    @Override
    protected boolean handleMessage(String message) {
        return false;
    }
}
