/*
 * Loads the apartments under a parent code with the current token. The reply goes to
 * ApartmentListCallback, which reads this presenter's view to show the list or an error, and the
 * call is then bound to the view through RequestBinder.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.constant.CenterConstant;
import cn.quaderex.feitu.mvp.view.ApartmentView;
import cn.quaderex.feitu.presenter.contract.ApartmentContract;
import cn.quaderex.api.ApiClient;
import cn.quaderex.okhttp.RequestBinder;

import okhttp3.ResponseBody;
import retrofit2.Call;

public class HospitalApartmentPresenter implements ApartmentContract {
    /**
     * Package-private; ApartmentListCallback reads it directly to deliver results.
     */
    ApartmentView view;

    public HospitalApartmentPresenter(ApartmentView view) {
        this.view = view;
    }

    @Override
    public void loadApartments(String parentCode) {
        Call<ResponseBody> call = ApiClient.service.getApartments(parentCode, CenterConstant.getToken());
        call.enqueue(new ApartmentListCallback(this));
        RequestBinder.bind(view, call);
    }
}
