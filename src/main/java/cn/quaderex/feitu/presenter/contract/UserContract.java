/*
 * Calls of the user screen: contact customer service, load the user info and the avatar, and save
 * edited info.
 */
package cn.quaderex.feitu.presenter.contract;

import cn.quaderex.feitu.user.UserInfoBean;

public interface UserContract {

    void callCustomerService();

    void loadUserInfo();

    void loadUserAvatar(String avatar);

    void updateUserInfo(UserInfoBean userInfoBean);
}
