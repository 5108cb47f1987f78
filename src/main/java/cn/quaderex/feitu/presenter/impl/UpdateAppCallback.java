/*
 * Passes update information to UpdatePresenter's view. Only a success entity is parsed into an
 * UpdateAppResponse.ResultBean and sent to showUpdateInfo.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.constant.CenterConstant;
import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.model.response.UpdateAppResponse;
import cn.quaderex.okhttp.GsonHolder;
import cn.quaderex.okhttp.callback.ResultCallback;

class UpdateAppCallback extends ResultCallback<okhttp3.ResponseBody> {
    final UpdatePresenter presenter;

    UpdateAppCallback(UpdatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected boolean handleEntity(ResponseEntity response, Boolean isEnd) {
        if (CenterConstant.isSuccess(response)) {
            final String json = response.getResult();
            UpdateAppResponse.ResultBean resultBean =
                    GsonHolder.gson.fromJson(json, UpdateAppResponse.ResultBean.class);
            presenter.view.showUpdateInfo(resultBean);
        }
        return false;
    }

    @Override
    protected boolean handleMessage(String message) {
        // Transport failures are dropped without informing the view, as non-success entities are
        // above.
        return false;
    }
}
