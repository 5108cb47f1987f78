/*
 * Sends a registration reply to a RegisterView taken from whichever presenter built it. On
 * success, the server's message goes to onRegisterSuccess. A failed entity or a bare failure
 * message goes to error.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.constant.CenterConstant;
import cn.quaderex.feitu.presenter.view.RegisterView;
import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.okhttp.callback.ResultCallback;
import okhttp3.ResponseBody;

/**
 * Reports the result of a registration request: an account (AccountPresenter) or an appointment
 * (AppointmentPresenter).
 */
class RegisterCallback extends ResultCallback<ResponseBody> {
    final RegisterView view;

    RegisterCallback(AccountPresenter presenter) {
        // The view is captured here at construction, so a later change to the presenter's view
        // field would not be seen.
        this.view = presenter.view;
    }

    RegisterCallback(AppointmentPresenter presenter) {
        this.view = presenter.view;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean isLocalData) {
        if (CenterConstant.isSuccess(entity)) {
            view.onRegisterSuccess(entity.getMessage());
        } else {
            view.error(entity.getMessage());
        }
        return false;
    }

    @Override
    protected boolean handleMessage(String message) {
        view.error(message);
        return false;
    }
}
