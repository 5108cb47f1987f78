package cn.quaderex.feitu.presenter.view;

import cn.quaderex.feitu.user.UserInfoBean;
import cn.quaderex.view.BaseView;

/**
 * View of AccountPresenter. A screen overrides the replies of the calls it makes.
 */
public interface AccountView extends BaseView, RegisterView {

    void error(String message);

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
