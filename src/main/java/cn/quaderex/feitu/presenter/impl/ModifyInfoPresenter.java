/*
 * Sends a profile-field change request and lets ModifyInfoCallback report the result to the
 * ModifyInfoView.
 */
package cn.quaderex.feitu.presenter.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.quaderex.constant.CenterConstant;
import cn.quaderex.feitu.presenter.contract.ModifyInfoContract;
import cn.quaderex.feitu.presenter.view.ModifyInfoView;
import cn.quaderex.feitu.util.EncodeUtil;
import cn.quaderex.api.ApiClient;
import cn.quaderex.okhttp.RequestBinder;

public class ModifyInfoPresenter implements ModifyInfoContract {

    ModifyInfoView view;
    private Context context;

    public ModifyInfoPresenter(
            Context context,
            ModifyInfoView view) {
        this.view=view;
        this.context=context;
    }

    @Override
    public void modifyInfo(@NonNull String type, @NonNull String oldValue, @NonNull String value) {
        // The old and new values pass through EncodeUtil before sending, while type is sent
        // unchanged. The callback receives the new value before encoding, so the view gets it as
        // it was passed in.
        retrofit2.Call<okhttp3.ResponseBody> call = ApiClient.service.modifyInfo(type, EncodeUtil.encode(oldValue), EncodeUtil.encode(value), CenterConstant.getToken());
        call.enqueue(new ModifyInfoCallback(this,type,value));
        RequestBinder.bind(view,call);
    }
}
