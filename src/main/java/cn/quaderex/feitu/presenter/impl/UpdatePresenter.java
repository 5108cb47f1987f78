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
        // Every check sends the same fixed argument. UpdateCallback reports only successful
        // results to the view.
        i.b_2<g.N> apiCall = ApiClient.service.checkUpdate("3");
        apiCall.a(new UpdateCallback(this));
        RequestBinder.bind(view,apiCall);
    }

}
