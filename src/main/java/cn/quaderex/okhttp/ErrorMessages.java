package cn.quaderex.okhttp;

import java.util.HashMap;
import java.util.Map;

/**
 * Texts shown for server codes. A code that is not listed gets the default text; ResultCallback
 * then keeps the server's own message.
 */
public final class ErrorMessages {

    private static final Map<String, String> MESSAGES = new HashMap<>();

    static {
        // code 5 (N0005/E0012): the login has expired, DialogActivity leads back to login
        MESSAGES.put("E0012", "登录已过期，请重新登录");
        MESSAGES.put("E0000", "类别名重复");
    }

    public static String getMessage(String code) {
        String message = MESSAGES.get(code);
        return message != null ? message : getDefault();
    }

    public static String getDefault() {
        return "网络超时,请稍后重试";
    }
}
