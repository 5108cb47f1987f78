/*
 * Maps server result codes and request exceptions to what the callbacks act on. toErrorCode turns
 * a code string into a small int, and handleErrorCode shows a dialog activity for such an int.
 * toErrorInfo turns a throwable into a fixed message. The dialog is started from the Application
 * stored by init, so init must run before handleErrorCode.
 */
package cn.quaderex.okhttp.error;

import android.app.Application;
import android.content.Intent;
import android.support.annotation.NonNull;

import cn.quaderex.common2.util.LogUtil;
import cn.quaderex.okhttp.ErrorMessages;
import cn.quaderex.view.DialogActivity;

import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class ErrorHelper {

    @NonNull
    private static String tag = "b";
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    /**
     * 将错误码转换为int型
     *
     * @param errorCode errorCode
     * @return errorCode Int
     */
    public static int toErrorCode(@NonNull String errorCode) {
        // Switching on a null string throws NullPointerException. N0005 and E0012 both give 5, and
        // any unlisted code, e.g. E2000, gives -1.
        switch (errorCode) {
            case "N0000":
                return 1;
            case "N0003":
                return 3;
            case "N0004":
                return 4;
            case "N0005":
                return 5;
            case "N9999":
                return 0;
            case "E0012":
                return 5;
            default:
                return -1;
        }
    }

    /**
     * 统用的错误码处理，弹出提示对话框。
     *
     * @param toErrorCode which ErrorCode return by {@link #toErrorCode(String)}
     */
    public static void handleErrorCode(final int toErrorCode) {
        LogUtil.d(tag, "buildError Result" + " errorCode " + toErrorCode);
        String message = "";
        // Codes other than 3, 4 and 5 keep an empty message, yet a dialog is still shown.
        switch (toErrorCode) {
            case 3:
                message = "您提交的实名认证已通过审核";
                break;
            case 4:
                message = "实名认证未通过审核";
                break;
            case 5:
                message = ErrorMessages.getMessage("E0012");
                break;
        }
        showDialog(toErrorCode, message);
    }

    private static void showDialog(int errorCode, String message) {
        Intent intent = new Intent(application, DialogActivity.class);
        intent.putExtra("CODE", errorCode);
        intent.putExtra("MESSAGE", message);
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from an Application
        // context rather than from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }

    @NonNull
    public static ErrorInfo toErrorInfo(@NonNull Throwable e) {
        // success is always false here; any throwable not of the three listed classes gets the
        // generic retry text.
        ErrorInfo restError = new ErrorInfo();
        restError.success = false;
        if (e instanceof UnknownHostException) {
            restError.message = "网络无法连接";
        } else if (e instanceof SocketTimeoutException) {
            restError.message = " 连接服务器失败，请检查网络";
        } else if (e instanceof JsonSyntaxException) {
            restError.message = "响应数据格式错误";
        } else {
            restError.message = "网络超时,请稍后重试!";
        }
        return restError;
    }

    /**
     * 请求失败时的错误信息。
     */
    public static class ErrorInfo extends ErrorHelper {

        @NonNull
        public String getMessage() {
            return message;
        }

        protected boolean success;
        private String message = "";

    }
}
