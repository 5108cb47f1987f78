/*
 * Handles the reply to changing a series' category. A success with a non-null result tells the
 * view, passing back the series, index, name and flag given to the request. A failed status shows
 * the fixed timeout-and-reload message via onError.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.common2.model.SeriesEntity;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.okhttp.callback.ResultCallback;

import okhttp3.ResponseBody;

class SeriesUpdateCallback extends ResultCallback<ResponseBody> {
    final SeriesPresenter presenter;
    final SeriesEntity series;
    final int index;
    final String name;
    /**
     * The Boolean flag is only carried through to onSeriesClassifyUpdated and may be null.
     */
    final Boolean flag;

    SeriesUpdateCallback(SeriesPresenter presenter, SeriesEntity series, int index, String name, Boolean flag) {
        this.presenter = presenter;
        this.series = series;
        this.index = index;
        this.name = name;
        this.flag = flag;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean hasMore) {
        if (CenterConstant.isSuccess(entity)) {
            String result = entity.getResult();
            if (result != null) {
                presenter.view.onSeriesClassifyUpdated(series, index, name, flag);
            }
        } else {
            onError("", "连接服务器超时，请重新加载");
        }
        return false;
    }

    /**
     * Failed statuses and any other onError calls all end in view.error.
     */
    @Override
    public void onError(String code, String message) {
        presenter.view.error(message);
    }

    @Override
    protected boolean handleMessage(String message) {
        return false;
    }
}
