/*
 * Drives SMS-code login, WeChat binding and user-info loading for a LoginView. Each request is
 * enqueued with its own callback, and that callback reads the package-visible view field. Each
 * call is registered with RequestBinder against the view. onLoginSuccess is the final step: it
 * stores the user and tells the view that login is complete.
 */
package cn.quaderex.feitu.presenter.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.quaderex.common2.util.LogUtil;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.feitu.presenter.contract.LoginContract;
import cn.quaderex.feitu.presenter.view.LoginView;
import cn.quaderex.feitu.user.ApiAuthority;
import cn.quaderex.feitu.user.UserInfoBean;
import cn.quaderex.feitu.user.UserShared;
import cn.quaderex.api.ApiClient;
import cn.quaderex.okhttp.RequestBinder;

public class LoginSmsPresenter implements LoginContract {
    private String TAG = LoginPresenter.class.getSimpleName();
    LoginView view;
    private Context context;

    public LoginSmsPresenter(LoginView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void login(@NonNull String mobile, @NonNull String verifyCode) {
        // The client id from CenterConstant is sent between the mobile and the code, and the
        // mobile is also handed to the callback.
        retrofit2.Call<okhttp3.ResponseBody> apiCall = ApiClient.service.loginUser(mobile, CenterConstant.getClientId(context),verifyCode);
        apiCall.enqueue(new UserInfoTokenCallback(this,mobile));
        RequestBinder.bind(view,apiCall);
    }


    @Override
    public void onLoginSuccess(@NonNull UserInfoBean entity) {
        LogUtil.d(TAG, "UserEntity UserEntity" +entity);
        // The profile is saved before UserShared.login runs, and both finish before
        // onLoginComplete reaches the view.
        UserShared.saveUserInfo(view.getContext(), entity);
        UserShared.login(view.getContext(), entity);
        view.onLoginComplete();
    }

    @Override
    public void bindWechat(String mobile, String verifyCode, String accessToken, String openId) {
        // The service takes the verify code last, after accessToken and openId, unlike this method's
        // parameter order.
        retrofit2.Call<okhttp3.ResponseBody> apiCall= ApiClient.service.bindWechat(mobile,accessToken,openId,verifyCode);
        apiCall.enqueue(new BindWechatCallback(this,openId));
        RequestBinder.bind(view,apiCall);
    }
    @Override
    public void loadUserInfo(String token) {
        // Clearing first means that no authorities from an earlier user remain while the request
        // is in flight, or if it fails.
        ApiAuthority.clearApiAuthority();
        retrofit2.Call<okhttp3.ResponseBody> call = ApiClient.service.getUserInfo(token);
        call.enqueue(new LoginCallback(this,token));
        RequestBinder.bind(view,call);
    }

}
