package cn.quaderex.feitu.presenter.contract;

import cn.quaderex.feitu.user.UserInfoBean;

public interface AccountContract {

    void modifyPassword(String mobile, String password, String verifyCode);

    void register(String mobile, String password, String verifyCode);

    void fetchUserInfo(String mobile, String password);

    void saveUser(UserInfoBean userInfoBean);
}
