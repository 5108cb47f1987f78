/*
 * Reports the result of a skill update from UserProfilePresenter. Success calls
 * view.onProfileUpdated, while a non-success entity's message or a transport failure message is
 * passed to view.error.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.constant.CenterConstant;
import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.okhttp.callback.ResultCallback;

/**
 * A parsed response counts as a profile update only when its code is the success code.
 */
class SkillUpdateCallback extends ResultCallback<okhttp3.ResponseBody> {
    final UserProfilePresenter presenter;

    SkillUpdateCallback(UserProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected boolean handleEntity(ResponseEntity response, Boolean isEnd) {
        if (!CenterConstant.isSuccess(response)) {
            // Returning here keeps a rejected update from reaching onProfileUpdated.
            presenter.view.error(response.getMessage());
            return false;
        }
        presenter.view.onProfileUpdated();
        return false;
    }

    @Override
    protected boolean handleMessage(String message) {
        presenter.view.error(message);
        return false;
    }
}
