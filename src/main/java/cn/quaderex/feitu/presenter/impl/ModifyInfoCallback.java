/*
 * Reports the result of a profile-field change to ModifyInfoPresenter's view. It passes back the
 * field type and new value from the request, together with the server's message. Messages arriving
 * through handleMessage go to view.error instead.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.constant.CenterConstant;
import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.okhttp.callback.ResultCallback;

class ModifyInfoCallback extends ResultCallback<okhttp3.ResponseBody>{
    final ModifyInfoPresenter presenter;
    /**
     * type and value are the request's own arguments, sent back so the view knows which field
     * changed and what it changed to.
     */
    final String type;
    final String value;

    ModifyInfoCallback(ModifyInfoPresenter presenter, String type, String value) {
        this.presenter = presenter;
        this.type = type;
        this.value = value;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean fromNet) {
        if (CenterConstant.isSuccess(entity)) {
            // Success reaches onModifyResult with true, a non-success entity with false.
            presenter.view.onModifyResult(true, type, value, entity.getMessage());
        } else {
            presenter.view.onModifyResult(false, type, value, entity.getMessage());
        }
        return false;
    }

    @Override
    protected boolean handleMessage(String result) {
        presenter.view.error(result);
        return false;
    }
}
