/*
 * Requests all apartments with the current token and hands the asynchronous reply to a
 * NotifyConfirmCallback built around this presenter.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.constant.CenterConstant;
import cn.quaderex.api.ApiClient;

public class ApartmentPresenter {
    public void loadApartments() {
        ApiClient.service.getAllApartments(CenterConstant.getToken())
                .enqueue(new NotifyConfirmCallback(this));
    }
}
