/*
 * Issues two verification requests, one fetching the verify images and one submitting a verify
 * result, on the ApiClient service. VerifyImagesCallback and VerifySubmitCallback report back
 * through the package-visible view field. Unlike the login presenters, neither call is passed to
 * RequestBinder.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.feitu.presenter.contract.VerifyContract;
import cn.quaderex.feitu.presenter.view.VerifyView;
import cn.quaderex.api.ApiClient;
import retrofit2.Call;
import okhttp3.ResponseBody;

public class VerifyPresenter implements VerifyContract {
    VerifyView view;

    public VerifyPresenter(VerifyView view) {
        this.view = view;
    }

    @Override
    public void loadVerifyImages() {
        final Call<ResponseBody> call = ApiClient.service.getVerifyImage();
        call.enqueue(new VerifyImagesCallback(this));
    }

    @Override
    public void submitVerify(String authCode, int result, String message, int type) {
        final Call<ResponseBody> call = ApiClient.service.submitVerify(authCode, result, message, type);
        call.enqueue(new VerifySubmitCallback(this));
    }
}
