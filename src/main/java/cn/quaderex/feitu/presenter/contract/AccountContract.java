package cn.quaderex.feitu.presenter.contract;

import cn.quaderex.feitu.user.UserInfoBean;

public interface AccountContract {

    void modifyPassword(String mobile, String password, String verifyCode);

    void register(String mobile, String password, String verifyCode);

    void fetchUserInfo(String mobile, String password);

    void saveUser(UserInfoBean userInfoBean);

    /** Asks the server to send an SMS code of the given type (1 register, 2 login, 3 password, 14 bind WeChat). */
    void sendSms(String mobile, int type);
}
