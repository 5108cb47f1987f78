/*
 * Starts an asynchronous version check with the fixed argument "3" and lets UpdateCallback deliver
 * the result to the UpdateView. The call is registered with RequestBinder against that view.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.feitu.presenter.contract.UpdateContract;
import cn.quaderex.feitu.presenter.view.UpdateView;
import cn.quaderex.api.ApiClient;
import cn.quaderex.okhttp.RequestBinder;

/**
 * Function：检查升级的presenter
 */
public class UpdatePresenter implements UpdateContract {

    UpdateView view;
    private String TAG = UpdatePresenter.class.getSimpleName();

    public UpdatePresenter(UpdateView view) {
        this.view = view;
    }

    @Override
    public void checkUpdate() {
        retrofit2.Call<okhttp3.ResponseBody> apiCall = ApiClient.service.listVersions("3");
        apiCall.enqueue(new UpdateCallback(this));
        RequestBinder.bind(view,apiCall);
    }

}
