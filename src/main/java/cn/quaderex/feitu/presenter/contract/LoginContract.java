package cn.quaderex.feitu.presenter.contract;

import cn.quaderex.feitu.user.UserInfoBean;

/**
 * Login presenter. LoginPresenter serves the password/WeChat/token login screen, LoginSmsPresenter
 * the SMS login and phone binding screen; each implements its own methods, the others are not
 * offered by it.
 */
public interface LoginContract {

    void login(String mobile, String password);

    default void saveUser(UserInfoBean userInfo) {
        throw new UnsupportedOperationException();
    }

    default void loginByWeChat(String code, String verifyCode) {
        throw new UnsupportedOperationException();
    }

    default void loginByToken(String token) {
        throw new UnsupportedOperationException();
    }

    default void onLoginSuccess(UserInfoBean userInfo) {
        throw new UnsupportedOperationException();
    }

    default void bindWechat(String mobile, String verifyCode, String accessToken, String openId) {
        throw new UnsupportedOperationException();
    }

    default void loadUserInfo(String token) {
        throw new UnsupportedOperationException();
    }
}
