/*
 * Drives the account screens: password change, registration, credential check and SMS requests.
 * Each builds a Retrofit call on the shared ApiClient service, enqueues it with a callback from
 * this package, and passes the call to RequestBinder together with the view. The callbacks call
 * back through the package-visible view field, so that field must be set before any request runs.
 * saveUser is the only step that stays local: it writes the user through UserShared and then tells
 * the view.
 */
package cn.quaderex.feitu.presenter.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.quaderex.feitu.presenter.contract.AccountContract;
import cn.quaderex.feitu.presenter.view.AccountView;
import cn.quaderex.feitu.security.PasswordEncoder;
import cn.quaderex.feitu.user.UserInfoBean;
import cn.quaderex.feitu.user.UserShared;

import cn.quaderex.api.ApiClient;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.okhttp.RequestBinder;
import retrofit2.Call;
import okhttp3.ResponseBody;

public class AccountPresenter implements AccountContract {
    static final String TAG = "Xb";
    /**
     * Package-visible so ModifyCallback, AccountInfoCallback and the other callbacks in this
     * package can call the view directly.
     */
    AccountView view;
    private Context context;

    public AccountPresenter(Context context, AccountView view) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void modifyPassword(@NonNull String mobile, @NonNull String password, @NonNull String verifyCode) {
        // The raw password is replaced by its encoded form before the request is built, as
        // register and fetchUserInfo also do.
        password = PasswordEncoder.encode(password);
        final Call<ResponseBody> call = ApiClient.service.changePassword(mobile, password, verifyCode);
        call.enqueue(new ModifyCallback(this));
        RequestBinder.bind(view, call);
    }

    @Override
    public void register(@NonNull String mobile, @NonNull String password, @NonNull String verifyCode) {
        password = PasswordEncoder.encode(password);
        final Call<ResponseBody> call = ApiClient.service.registerUser(mobile, password, verifyCode);
        call.enqueue(new RegisterCallback(this));
        RequestBinder.bind(view, call);
    }

    @Override
    public void fetchUserInfo(@NonNull String mobile, @NonNull String password) {
        // Uses the same password-login endpoint as LoginPresenter.login, sending the device serial
        // along with the encoded password. The mobile number is passed on to the callback so the
        // view learns which account the parsed user belongs to.
        final String devSerial = CenterConstant.getDeviceSerial(context);
        final String encodePass = PasswordEncoder.encode(password);
        final Call<ResponseBody> call = ApiClient.service.loginWithPassword(mobile, encodePass, devSerial);
        call.enqueue(new AccountInfoCallback(this, mobile));
        RequestBinder.bind(view, call);
    }

    @Override
    public void saveUser(@NonNull UserInfoBean userInfoBean) {
        // The user is stored before UserShared.login is called, and the view is told only after
        // both calls have run.
        UserShared.saveUserInfo(context, userInfoBean);
        UserShared.login(context, userInfoBean);
        view.onUserSaved();
    }

    @Override
    public void sendSms(@NonNull String mobile, int type) {
        // The SMS screens have no slider check, so xDistance is 0. The server's reply text is
        // shown through UserMessageCallback.
        final Call<ResponseBody> call = ApiClient.service.sendSms(mobile, type, CenterConstant.getToken(), 0);
        call.enqueue(new UserMessageCallback(this));
        RequestBinder.bind(view, call);
    }
}
