/*
 * Starts the three login routes: WeChat code check, mobile and password, and token. Each route
 * enqueues a call on the ApiClient service with the matching callback from this package and hands
 * the call to RequestBinder with the view. The password and token routes first clear ApiAuthority,
 * and their callbacks set it again only from a successful reply. saveUser stores the user and
 * marks it logged in through UserShared.
 */
package cn.quaderex.feitu.presenter.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.quaderex.feitu.presenter.contract.LoginContract;
import cn.quaderex.feitu.presenter.view.LoginView;
import cn.quaderex.feitu.security.PasswordEncoder;
import cn.quaderex.feitu.user.ApiAuthority;
import cn.quaderex.feitu.user.UserInfoBean;
import cn.quaderex.feitu.user.UserShared;

import cn.quaderex.api.ApiClient;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.okhttp.RequestBinder;
import retrofit2.Call;
import okhttp3.ResponseBody;

public class LoginPresenter implements LoginContract {
    private String TAG = LoginPresenter.class.getSimpleName();
    /**
     * Package-visible so WeChatLoginCallback, LoginPasswordCallback and LoginTokenCallback can
     * report to it.
     */
    LoginView view;
    private Context context;

    public LoginPresenter(LoginView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void loginByWeChat(String code, String verifyCode) {
        Call<ResponseBody> call = ApiClient.service.checkWechatBind(code);
        call.enqueue(new WeChatLoginCallback(this));
        RequestBinder.bind(view, call);
    }

    @Override
    public void login(@NonNull String mobile, @NonNull String password) {
        ApiAuthority.clearApiAuthority();
        String encodePass = PasswordEncoder.encode(password);
        final Call<ResponseBody> call = ApiClient.service.loginWithPassword(mobile, encodePass, CenterConstant.getDeviceSerial(context));
        call.enqueue(new LoginPasswordCallback(this, mobile));
        RequestBinder.bind(view, call);
    }

    @Override
    public void saveUser(@NonNull UserInfoBean userInfoBean) {
        // Uses the view's context rather than the constructor's context. Unlike
        // AccountPresenter.saveUser, it makes no view callback.
        UserShared.saveUserInfo(view.getContext(), userInfoBean);
        UserShared.login(view.getContext(), userInfoBean);
    }

    @Override
    public void loginByToken(String token) {
        ApiAuthority.clearApiAuthority();
        final Call<ResponseBody> call = ApiClient.service.getUserInfo(token);
        call.enqueue(new LoginTokenCallback(this, token));
        RequestBinder.bind(view, call);
    }
}
