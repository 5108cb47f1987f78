/*
 * Receives a notification-confirmation response for ApartmentPresenter and only logs the entity;
 * nothing reaches any view.
 */
package cn.quaderex.feitu.presenter.impl;

import android.util.Log;

import cn.quaderex.constant.CenterConstant;
import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.okhttp.callback.ResultCallback;

class NotifyConfirmCallback extends ResultCallback<okhttp3.ResponseBody>{

    final ApartmentPresenter presenter;

    NotifyConfirmCallback(ApartmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean fromNet) {
        if (CenterConstant.isSuccess(entity)){
            entity.getResult();
        }
        // The entity is logged whether or not it succeeded.
        Log.d("notifyConfirm", String.valueOf(entity));
        return false;
    }

    /**
     * This override has an empty body, so transport errors produce neither a log line nor a view
     * message.
     */
    @Override
    public void onError(String code, String message) {
    }

    @Override
    protected boolean handleMessage(String result) {
        return false;
    }
}
