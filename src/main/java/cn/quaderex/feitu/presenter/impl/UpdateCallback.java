/*
 * Parses the version-check result into an UpdateAppResponse.ResultBean and passes it to
 * UpdatePresenter's view. A non-success entity or a server message shows nothing.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.constant.CenterConstant;
import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.model.response.UpdateAppResponse;
import cn.quaderex.okhttp.GsonHolder;
import cn.quaderex.okhttp.callback.ResultCallback;

class UpdateCallback extends ResultCallback<okhttp3.ResponseBody>{

    final UpdatePresenter presenter;

    UpdateCallback(UpdatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean fromNet) {
        if (CenterConstant.isSuccess(entity)) {
            String result = entity.getResult();
            // Parsing runs only for a success entity, and whatever it returns, null included, goes
            // straight to showUpdateInfo.
            UpdateAppResponse.ResultBean resultBean = GsonHolder.gson.fromJson(result, UpdateAppResponse.ResultBean.class);
            presenter.view.showUpdateInfo(resultBean);
        }
        return false;
    }

    @Override
    protected boolean handleMessage(String result) {
        return false;
    }
}
