/*
 * Shows a user's info and their avatar, which is given as a URL.
 */
package cn.quaderex.feitu.presenter.view;

import cn.quaderex.feitu.user.UserInfoBean;
import cn.quaderex.view.BaseView;

public interface UserView extends BaseView {

    void showUserInfo(UserInfoBean userInfo);

    void showAvatar(String url);
}
