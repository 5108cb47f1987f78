/*
 * Turns a Retrofit response into callback events by reading the raw body as JSON into a
 * ResponseEntity and branching on the int that ErrorHelper.toErrorCode gives for its code.
 * Subclasses answer through handleEntity and handleMessage. A true return from them means they
 * took over, so onFinish is skipped; false lets onFinish run once at the end. onError fires for
 * failed transport, empty or unparsable bodies, and codes that map to -1.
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

public abstract class LenientResultCallback<T> implements Callback<T> {

    private static final String tag = "b";

    @Deprecated
    protected abstract boolean handleMessage(String resMessage);

    /**
     * isOK is true for codes mapped to 1 or 5 and false for 0; returning true suppresses onFinish
     * for this response.
     */
    protected abstract boolean handleEntity(ResponseEntity entity, Boolean isOK);

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(Call<T> call, @NonNull Response<T> response) {
        boolean handle = false;
        // 网络请求成功
        if (response.isSuccessful()) {
            T body = response.body();
            if (body == null) {
                onError("", "连接服务器超时，请重新加载");
                onFinish();
                return;
            }

            // 解析数据
            ResponseEntity entity = parseResponse((ResponseBody) body);
            // parseResponse returns null when the body can't be read or a required key is missing,
            // so the same fixed message is reported as for an empty body, and onFinish runs
            // without asking any handler.
            if (entity == null) {
                onError("", "连接服务器超时，请重新加载");
                onFinish();
                return;
            }
            int errorCode = ErrorHelper.toErrorCode(entity.getCode());
            if (errorCode == 1) {
                handle = handleEntity(entity, true);
            } else if (errorCode == 0) {
                handle = handleEntity(entity, false);
            } else if(errorCode == -1){
                // For any code not listed in toErrorCode, the subclass sees the raw server
                // message, while onError gets that text only when it is exactly E2000 and
                // otherwise the ErrorMessages text looked up by the code.
                handle = handleMessage(entity.getMessage());
                String resCode = entity.getCode();
                String resMessage = entity.getMessage();
                if(!"E2000".equals(resMessage)){
                    resMessage =  ErrorMessages.getMessage(resCode);
                }
                onError(entity.getCode(), resMessage);
            }
            else if(errorCode == 5){
                handle = handleEntity(entity, true);
            }
            else {
                // Codes 3 and 4 open the dialog through ErrorHelper; no handler is asked, so
                // handle stays false and onFinish still runs.
                ErrorHelper.handleErrorCode(errorCode);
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
            JSONObject jsonObjects = new JSONObject(retSrc);
            // getString throws JSONException when a key is absent, so code, result, message and
            // messageTxt are all required; only noticeContent is optional and stays null.
            String code = jsonObjects.getString("code");
            String result = jsonObjects.getString("result");
            String message = jsonObjects.getString("message");
            String messageTxt = jsonObjects.getString("messageTxt");
            String noticeContent = null;
            if (jsonObjects.has("noticeContent")) {

                noticeContent = jsonObjects.getString("noticeContent");
            }
            LogUtil.d(tag, "formateJsonObject code"+ code +" result "+ result+
                    "  message "+ message);

            responseEntity = new ResponseEntity(code,message, result,
                    messageTxt, noticeContent);

        } catch (IOException | JSONException e) {
            e.printStackTrace();
            LogUtil.d(tag, "formateJsonObject code"+ e.toString() + " "+e.getMessage());
        }

        return responseEntity;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull Throwable throwable) {
        boolean handle = false;
        // A cancelled call reports no error; handleCanceled alone decides whether onFinish is
        // skipped, and by default it returns false.
        if (call.isCanceled()) {
            handle = handleCanceled();
        } else if (throwable.getMessage() == null) {
            handle = handleMessage("连接服务器超时，请重新加载");
            onError("","连接服务器超时，请重新加载");
        } else {
            handle = handleMessage(ErrorHelper.toErrorInfo(throwable).getMessage());
            onError("",ErrorHelper.toErrorInfo(throwable).getMessage());
        }
        if(!handle) onFinish();
    }

    public void onError(String errorCode, String message) {

    }
    public boolean handleCanceled() {
        return false;
    }

    public void onFinish() {
    }
}
