package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.okhttp.callback.ResultCallback;

/**
 * Any parsed response counts as a profile update. Its success code is not checked.
 */
class IntroduceUpdateCallback extends ResultCallback<okhttp3.ResponseBody> {

    final UserProfilePresenter presenter;

    IntroduceUpdateCallback(UserProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected boolean handleEntity(ResponseEntity response, Boolean isEnd) {
        presenter.view.onProfileUpdated();
        return false;
    }

    @Override
    protected boolean handleMessage(String message) {
        presenter.view.error(message);
        return false;
    }
}
