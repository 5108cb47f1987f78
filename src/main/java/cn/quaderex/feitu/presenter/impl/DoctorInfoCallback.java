/*
 * Reaches the screen through the view field of DoctorInfoPresenter. Each callback keeps the
 * hospital code it was built with. If a second request is made for another hospital, each response
 * is still shown with the code of its own request.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.constant.CenterConstant;
import cn.quaderex.feitu.user.UserInfoBean;
import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.okhttp.GsonHolder;
import cn.quaderex.okhttp.callback.ResultCallback;
import okhttp3.ResponseBody;

/**
 * Parses the doctor's info and shows it with the hospital code the request was made for; a
 * failure shows the server's message.
 */
class DoctorInfoCallback extends ResultCallback<ResponseBody> {
    final DoctorInfoPresenter presenter;
    final String hospitalCode;

    DoctorInfoCallback(DoctorInfoPresenter presenter, String hospitalCode) {
        this.presenter = presenter;
        this.hospitalCode = hospitalCode;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean isShowMsg) {
        if (CenterConstant.isSuccess(entity)) {
            // The shared Gson instance turns the result into a UserInfoBean.
            UserInfoBean doctorInfo = GsonHolder.gson.fromJson(entity.getResult(), UserInfoBean.class);
            presenter.view.showDoctorInfo(doctorInfo, hospitalCode);
        } else {
            // The response arrived but was not a success, so the server's own message is shown.
            presenter.view.error(entity.getMessage());
        }
        return false;
    }

    @Override
    protected boolean handleMessage(String msg) {
        // This handler gets only a message string, not an entity, and shows it the same way.
        presenter.view.error(msg);
        return false;
    }
}
