/*
 * Backs the user screen: it loads the user's info and avatar from the API, calls customer service,
 * and merges edited info with the stored user info. Info and avatar replies go to UserInfoCallback
 * and AvatarUrlCallback, which report to the package-private view.
 */
package cn.quaderex.feitu.presenter.impl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import cn.quaderex.api.ApiClient;
import cn.quaderex.common2.util.LogUtil;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.feitu.presenter.contract.UserContract;
import cn.quaderex.feitu.presenter.view.UserView;
import cn.quaderex.feitu.user.UserInfoBean;
import cn.quaderex.feitu.user.UserShared;
import cn.quaderex.okhttp.RequestBinder;
import okhttp3.ResponseBody;
import retrofit2.Call;

public class UserPresenter implements UserContract {

    private static final String TAG = UserPresenter.class.getSimpleName();
    private Context context;

    UserView view;


    public UserPresenter(Context context,UserView view) {
        this.view = view;
        this.context =context;
    }

    @Override
    public void callCustomerService() {
        Intent phoneIntent = new Intent();
        phoneIntent.setAction("android.intent.action.CALL");
        phoneIntent.setData(Uri.parse("tel:4000000000"));
        context.startActivity(phoneIntent);
    }

    @Override
    public void loadUserInfo() {
        LogUtil.log(TAG, "getUserInfo");
        Call<ResponseBody> call = ApiClient.service.getUserInfo(CenterConstant.getToken());
        call.enqueue(new UserInfoCallback(this));
        RequestBinder.bind(this.view, call);
    }

    @Override
    public void loadUserAvatar(String avatar) {

        // Null and blank avatar paths return before any request, leaving the current avatar as it
        // is.
        if (avatar == null){
            return;
        }
        if (avatar.trim().length() == 0){
            return;
        }
        Call<ResponseBody> call = ApiClient.service.getPicture(avatar, CenterConstant.getToken());
        call.enqueue(new AvatarUrlCallback(this));
        RequestBinder.bind(this.view, call);

    }

    @Override
    public void updateUserInfo(@NonNull UserInfoBean userInfoBean) {
        // Copies the signature, token, authorised hospitals and QC flag from the stored info into
        // the edited bean before saving. Those fields therefore survive an edit of the profile
        // fields. Nothing is sent to the server.
        UserInfoBean oldUserInfo = UserShared.getUserInfo(context);
        userInfoBean.setEsignature(oldUserInfo.getEsignature());
        userInfoBean.setToken(oldUserInfo.getToken());
        userInfoBean.setAuthHospitals(oldUserInfo.getAuthHospitals());
        userInfoBean.setQcDoctor(oldUserInfo.isQcDoctor());
        UserShared.saveUserInfo(context, userInfoBean);
    }
}
