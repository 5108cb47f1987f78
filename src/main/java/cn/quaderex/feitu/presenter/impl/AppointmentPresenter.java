/*
 * Sends a patient registration for the view. The birthday is cut to its date part and stripped of
 * dashes, then the register call is queued with a RegisterCallback tied to this presenter.
 */
package cn.quaderex.feitu.presenter.impl;

import android.text.TextUtils;

import cn.quaderex.constant.CenterConstant;
import cn.quaderex.feitu.presenter.contract.IAppointmentPresenter;
import cn.quaderex.feitu.presenter.view.AppointmentView;
import cn.quaderex.api.ApiClient;

/**
 * Function: 预约登记的presenter实现类
 */
public class AppointmentPresenter implements IAppointmentPresenter {

    AppointmentView view;

    public AppointmentPresenter(AppointmentView view) {
        this.view = view;
    }

    @Override
    public void submitRegistration(String name, String code, String birthDay, int gender, boolean toHomePage,
                                   boolean fastDeclare, int applicationType, String hospitalCode) {
        //时间处理
        if (!TextUtils.isEmpty(birthDay)) {
            // A value shaped yyyy-MM-dd HH:mm:ss keeps yyyy-MM-dd and becomes yyyyMMdd. A value of
            // only spaces splits to an empty array, so the length check leaves it unchanged.
            String[] split = birthDay.split(" ");
            if (split.length > 0) {
                birthDay = split[0];
                birthDay = birthDay.replace("-", "");
            }
        }
        retrofit2.Call<okhttp3.ResponseBody> register = ApiClient.service.register(name, code, birthDay, gender,
                toHomePage, fastDeclare, applicationType, 1, "V4.0", CenterConstant.getToken());
        register.enqueue(new RegisterCallback(this));

    }
}
