package cn.quaderex.feitu.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.quaderex.common2.util.JsonUtil;

/**
 * The logged-in user, kept in the app's preferences so that it outlives a restart of the app.
 * Logout removes it.
 */
public class UserShared {
    private static final String PREFS = "user_shared";
    private static final String KEY_USER = "user_info";
    private static final String KEY_LOGIN = "is_login";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveUserInfo(Context context, UserInfoBean userInfo) {
        prefs(context).edit().putString(KEY_USER, JsonUtil.toJson(userInfo)).apply();
    }

    /** The stored user; an empty user when nobody is stored. */
    public static UserInfoBean getUserInfo(Context context) {
        String json = prefs(context).getString(KEY_USER, null);
        UserInfoBean userInfo = json == null ? null : JsonUtil.parseObject(json, UserInfoBean.class);
        return userInfo == null ? new UserInfoBean() : userInfo;
    }

    /** Starts the session of this user. */
    public static void login(Context context, UserInfoBean userInfo) {
        prefs(context).edit().putString(KEY_USER, JsonUtil.toJson(userInfo)).putBoolean(KEY_LOGIN, true).apply();
    }

    public static boolean isLogin(Context context) {
        return prefs(context).getBoolean(KEY_LOGIN, false);
    }

    /** Ends the session and forgets the user. */
    public static void logout(Context context) {
        prefs(context).edit().clear().apply();
    }

    /**
     * A user whose real-name authentication has passed belongs to a hospital of his own; until
     * then he has none.
     */
    public static boolean isRealNameAuthenticationPassed(Context context) {
        return !TextUtils.isEmpty(getUserInfo(context).getOwnHospitalCode());
    }
}
