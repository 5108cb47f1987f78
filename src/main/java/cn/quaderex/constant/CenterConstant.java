package cn.quaderex.constant;

import android.content.Context;
import android.text.TextUtils;

import cn.quaderex.common2.util.AppInfo;
import cn.quaderex.feitu.AppController;
import cn.quaderex.feitu.user.UserInfoBean;
import cn.quaderex.feitu.user.UserShared;
import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.okhttp.error.ErrorHelper;

/**
 * Session values the requests carry (token, hospital code, device id) and the reading of the
 * server's reply codes.
 */
public class CenterConstant {
    /** The image center (影像中心): the hospital of users without real-name authentication. */
    public static final String CENTER_HOSPITAL_CODE = "YXZX";
    public static final String defaultHospitalCode = CENTER_HOSPITAL_CODE;
    /** The hospital code that stands for all hospitals. */
    public static final String ALL_HOSPITALS = "ALL";

    /** The session token of the logged-in user. */
    public static String getToken() {
        return UserShared.getUserInfo(AppController.getContext()).getToken();
    }

    /** The user's own hospital; the image center until real-name authentication has passed. */
    public static String getHospitalCode(Context context) {
        UserInfoBean userInfo = UserShared.getUserInfo(context);
        return TextUtils.isEmpty(userInfo.getOwnHospitalCode()) ? defaultHospitalCode : userInfo.getOwnHospitalCode();
    }

    /** The mobile number the user logs in with. */
    public static String getLoginName(Context context) {
        return UserShared.getUserInfo(context).getMobile();
    }

    public static String getDeviceSerial(Context context) {
        return AppInfo.getDeviceId();
    }

    public static String getClientId(Context context) {
        return AppInfo.getDeviceId();
    }

    /** Code N0000. */
    public static boolean isSuccess(ResponseEntity entity) {
        return entity != null && "N0000".equals(entity.getCode());
    }

    /** The token has run out (N0005, E0012). */
    public static boolean isTimeout(ResponseEntity entity) {
        return entity != null && entity.getCode() != null && ErrorHelper.toErrorCode(entity.getCode()) == 5;
    }
}
