package cn.quaderex.feitu.presenter.view;

import android.content.Context;

import cn.quaderex.feitu.user.UserInfoBean;
import cn.quaderex.view.BaseView;

/**
 * View of the login presenters. A screen overrides the replies of the presenter it uses; the
 * others are ignored.
 */
public interface LoginView extends BaseView {

    Context getContext();

    /** Password or token login done; account is the mobile number or "". */
    default void onLoginSuccess(UserInfoBean userInfo, String account) {
    }

    /** The WeChat account has no phone bound yet. */
    default void onWeChatUnbound(String openId, String accessToken) {
    }

    /** The WeChat account is bound; token logs the user in. */
    default void onWeChatLogin(String openId, String accessToken, String token) {
    }

    /** SMS login done. */
    default void onUserInfo(UserInfoBean userInfo, String account) {
    }

    /** Phone bound to the WeChat account; token logs the user in. */
    default void onBindSuccess(String openId, String token) {
    }

    default void onUserInfoLoaded(UserInfoBean userInfo, String account) {
    }

    /** The logged-in user has been stored. */
    default void onLoginComplete() {
    }
}
