package cn.quaderex.feitu.presenter.view;

import cn.quaderex.feitu.user.UserInfoBean;

/**
 * View of AccountPresenter. A screen overrides the replies of the calls it makes.
 */
public interface AccountView extends RegisterView {

    void showMessage(String message);

    default void onRegisterSuccess(String message) {
    }

    default void onModifySuccess(String message) {
    }

    default void onUserInfo(UserInfoBean userInfo, String account) {
    }

    default void onUserSaved() {
    }
}
