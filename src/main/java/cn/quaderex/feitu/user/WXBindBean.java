package cn.quaderex.feitu.user;

/**
 * Reply of binding a WeChat account to an app account: the app token.
 */
public class WXBindBean {
    private String token;

    public String getToken() { return token; }
}
