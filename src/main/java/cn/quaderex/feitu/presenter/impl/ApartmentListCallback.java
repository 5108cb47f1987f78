/*
 * Handles the reply to HospitalApartmentPresenter's apartment-list request. A successful result is
 * parsed with Gson into apartment beans and passed to the presenter's view. A failed status or a
 * transport message goes to the view's error display instead.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.constant.CenterConstant;
import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.model.response.ApartmentResponse;
import cn.quaderex.okhttp.GsonHolder;
import cn.quaderex.okhttp.callback.ResultCallback;

import okhttp3.ResponseBody;

import java.lang.reflect.Type;
import java.util.List;

class ApartmentListCallback extends ResultCallback<ResponseBody> {
    final HospitalApartmentPresenter presenter;

    ApartmentListCallback(HospitalApartmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean hasMore) {
        if (CenterConstant.isSuccess(entity)) {
            // The type token supplies the full generic type List<ApartmentResponse.ResultBean>,
            // which Gson needs in order to build typed list elements rather than plain maps.
            Type type = new ApartmentListTypeToken(this).getType();
            List<ApartmentResponse.ResultBean> apartments = GsonHolder.gson.fromJson(entity.getResult(), type);
            presenter.view.showApartments(apartments);
        } else {
            presenter.view.error(entity.getMessage());
        }
        return false;
    }

    @Override
    protected boolean handleMessage(String message) {
        presenter.view.error(message);
        return false;
    }
}
