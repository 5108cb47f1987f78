package cn.quaderex.feitu.user;

/**
 * Reply of the WeChat login: the WeChat ids and, when an account is bound, the app token.
 */
public class WXUserInfo {
    private String openId;
    private String accessToken;
    private String token;

    public String getOpenId() { return openId; }
    public String getAccessToken() { return accessToken; }
    public String getToken() { return token; }
}
