package cn.quaderex.feitu.presenter.impl;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

/**
 * A body that starts with "%PDF" is the report; any other body is the server's JSON refusal, whose
 * message is shown.
 */
class PdfDownloadCallback implements Callback<ResponseBody> {
    final PdfPresenterImpl presenter;
    final String seriesId;

    PdfDownloadCallback(PdfPresenterImpl presenter, String seriesId) {
        this.presenter = presenter;
        this.seriesId = seriesId;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();
        String message = "报告下载失败";
        try {
            byte[] bytes = body != null ? body.bytes() : new byte[0];
            if (bytes.length > 4 && new String(bytes, 0, 4, "ISO-8859-1").equals("%PDF")) {
                presenter.listener.onPdfDownloaded(bytes, seriesId);
                return;
            }
            message = new JSONObject(new String(bytes, "UTF-8")).optString("message", message);
        } catch (IOException | JSONException e) {
            // not a JSON refusal: the default message stays
        }
        presenter.listener.error(message);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        presenter.listener.error("连接服务器超时，请重新加载");
    }
}
