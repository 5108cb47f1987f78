package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.constant.CenterConstant;
import cn.quaderex.feitu.mvp.view.ApartmentView;
import cn.quaderex.feitu.presenter.contract.ApartmentContract;
import cn.quaderex.api.ApiClient;
import cn.quaderex.okhttp.RequestBinder;

import g.N;
import i.b_2;

public class HospitalApartmentPresenter implements ApartmentContract {
    ApartmentView view;

    public HospitalApartmentPresenter(ApartmentView view) {
        this.view = view;
    }

    /**
     * Loads apartments under parentCode for the current center.
     */
    @Override
    public void loadApartments(String parentCode) {
        b_2<N> call = ApiClient.service.getApartments(parentCode, CenterConstant.getCenterCode());
        call.a(new ApartmentListCallback(this));
        // The call is bound to the view after the callback is attached.
        RequestBinder.bind(view, call);
    }
}
