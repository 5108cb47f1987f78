/*
 * Shows one series' information for PatientInfoPresenter. A success entity's result is logged and
 * parsed with the shared Gson into a SeriesEntity, which goes to view.displaySeries. A failed
 * entity's message and a transport message both go to view.error.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.common2.model.SeriesEntity;
import cn.quaderex.common2.util.LogUtil;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.okhttp.GsonHolder;
import cn.quaderex.okhttp.callback.ResultCallback;

class SeriesInfoCallback extends ResultCallback<okhttp3.ResponseBody> {
    final PatientInfoPresenter presenter;

    SeriesInfoCallback(PatientInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected boolean handleEntity(ResponseEntity response, Boolean isEnd) {
        if (CenterConstant.isSuccess(response)) {
            final String result = response.getResult();
            LogUtil.log("PatientInfoPresenter", "info" + result);
            SeriesEntity mSeries = GsonHolder.gson.fromJson(result, SeriesEntity.class);
            presenter.view.displaySeries(mSeries);
        } else {
            // The failure text here comes from getMessage, not from getMessageTxt.
            final String messageTxt = response.getMessage();
            presenter.view.error(messageTxt);
        }
        return false;
    }

    @Override
    protected boolean handleMessage(String message) {
        presenter.view.error(message);
        return false;
    }
}
