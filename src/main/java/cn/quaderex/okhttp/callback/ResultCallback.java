/*
 * Turns a Retrofit response into callback events by parsing the raw JSON body into a
 * ResponseEntity and routing it by ErrorHelper.toErrorCode, while tolerating absent optional keys.
 * Only code and result must be present. Every mapped code other than 1, 0 and -1 opens the
 * ErrorHelper dialog and is then still passed to handleEntity as OK. A true return from
 * handleEntity, handleMessage or handleCanceled means the subclass took over and onFinish is
 * skipped; otherwise onFinish runs once at the end.
 */
package cn.quaderex.okhttp.callback;

import android.support.annotation.NonNull;

import cn.quaderex.common2.util.LogUtil;
import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.okhttp.ErrorMessages;
import cn.quaderex.okhttp.error.ErrorHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResultCallback<T> implements Callback<T> {

    private static final String tag = "a";

    @Deprecated
    protected abstract boolean handleMessage(String resMessage);

    protected abstract boolean handleEntity(ResponseEntity entity, Boolean isOK);

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(Call<T> call, @NonNull Response<T> response) {
        boolean handle = false;
        // 网络请求成功
        if (response.isSuccessful()) {
            T body = response.body();
            // A null body and an unparsable body both return early, after onError and onFinish.
            if (body == null) {
                onError("", "连接服务器超时，请重新加载");
                onFinish();
                return;
            }
            LogUtil.d(tag, "call  ");

            // 解析数据
            ResponseEntity entity = parseResponse((ResponseBody) body);
            if (entity == null) {
                onError("", "连接服务器超时，请重新加载");
                onFinish();
                return;
            }
            // Worked example: code "E0012" maps to 5, falls through to the final branch, shows the
            // dialog, and reaches handleEntity with isOK true.
            int errorCode = ErrorHelper.toErrorCode(entity.getCode());
            LogUtil.d(tag, "call  ========" + String.valueOf(errorCode));
            if (errorCode == 1) {
                handle = handleEntity(entity, true);
            } else if (errorCode == 0) {
                handle = handleEntity(entity, false);
            } else if(errorCode == -1){
                handle = handleMessage(entity.getMessage());
                String resCode = entity.getCode();
                String resMessage = entity.getMessage();
                LogUtil.d(tag, "call  ==22222======" + String.valueOf(errorCode)+resMessage);
                // For -1 codes, onError gets the server's own message when it is exactly E2000.
                // Otherwise it gets the ErrorMessages text for the code, unless that lookup
                // returns the network-timeout text, in which case the server message is kept
                // instead.
                if(!"E2000".equals(resMessage)){
                    resMessage =  ErrorMessages.getMessage(resCode);
                    if (resMessage.equals("网络超时,请稍后重试")){
                        resMessage = entity.getMessage();
                    }
                }
                onError(entity.getCode(), resMessage);
            }else {
                ErrorHelper.handleErrorCode(errorCode);
                handle = handleEntity(entity, true);
            }
        } else {
            handle = handleMessage("连接服务器超时，请重新加载");
            onError("", "连接服务器超时，请重新加载");
        }
        if(!handle) onFinish();
    }

    private ResponseEntity parseResponse(ResponseBody responseBody) {
        ResponseEntity responseEntity = null;
        try {
            String retSrc = responseBody.string();
            JSONObject object = new JSONObject(retSrc);
            String code = object.getString("code");
            String result = object.getString("result");
            // A missing message, messageTxt or noticeContent becomes null instead of failing the
            // parse; a missing code or result still makes parseResponse return null.
            String message = optString(object, "message", null);
            String messageTxt = optString(object, "messageTxt", null);
            String noticeContent = optString(object, "noticeContent", null);
            LogUtil.d(tag, "formateJsonObject code"+ code +" result "+ result+
                    "  message "+ message);

            responseEntity = new ResponseEntity(code, message, result,
                    messageTxt, noticeContent);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            LogUtil.d(tag, "formateJsonObject code"+ e.toString() + " "+e.getMessage());
        }

        return responseEntity;
    }
    /**
     * Returns the value of name, or fallback when getString throws because the key is absent.
     */
    private String optString(JSONObject object, String name, String fallback) {
        String str = null;
        try{
            str = object.getString(name);
        }catch(JSONException e){
            str = fallback;
        }
        return str;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull Throwable throwable) {
        boolean handle = false;
        // Cancellation skips onError; whether onFinish runs depends only on handleCanceled, which
        // returns false unless overridden.
        if (call.isCanceled()) {
            handle = handleCanceled();
        } else if (throwable.getMessage() == null) {
            handle = handleMessage("连接服务器超时，请重新加载");
            onError("","连接服务器超时，请重新加载");
        } else {
            // A throwable with a non-null message is turned into a fixed text chosen by its class,
            // e.g. UnknownHostException gives the no-connection text; the throwable's own message
            // is never shown.
            handle = handleMessage(ErrorHelper.toErrorInfo(throwable).getMessage());
            onError("",ErrorHelper.toErrorInfo(throwable).getMessage());
        }
        if(!handle) onFinish();
    }

    /**
     * Empty default hooks; subclasses override the ones they need.
     */
    public void onError(String errorCode, String message) {

    }
    public boolean handleCanceled() {
        return false;
    }

    public void onFinish() {
    }
}
