package cn.quaderex.feitu.service.websocket;

import android.app.Activity;

import cn.quaderex.base.AppConfig;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.feitu.AppController;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The websocket (OkHttp) to the web viewer service at AppConfig.WEBSOCKET_URL. Each text frame is
 * one JSON message. A screen request:
 * {"messageId":3,"type":"screen","hospitalCode":..,"studyId":..,"studyUuid":..,"token":..};
 * its reply: {"messageId":3,"status":1} (1 shown on the web viewer, 0 the web viewer is not
 * logged in). Replies and errors reach the registered listener on the main thread. A connection
 * that failed or was closed by the server is opened again by the next send.
 */
public class WebSocketHelper extends okhttp3.WebSocketListener {
    private WebSocketListener listener;
    private WebSocket socket;

    /** Opens the connection; messages sent before it is open wait for it. */
    public void register(Activity activity, WebSocketListener listener) {
        this.listener = listener;
        connect();
    }

    private void connect() {
        Request request = new Request.Builder().url(AppConfig.WEBSOCKET_URL).build();
        socket = new OkHttpClient().newWebSocket(request, this);
    }

    public void unregister(Activity activity) {
        listener = null;
        if (socket != null) {
            socket.close(1000, null);
        }
    }

    public void sendScreenMessage(int messageId, String hospitalCode, String studyId, String studyUuid) {
        JSONObject message = new JSONObject();
        try {
            message.put("messageId", messageId)
                    .put("type", "screen")
                    .put("hospitalCode", hospitalCode)
                    .put("studyId", studyId)
                    .put("studyUuid", studyUuid)
                    .put("token", CenterConstant.getToken());
        } catch (JSONException e) {
            // only thrown for non-finite numbers
        }
        if (socket == null) {
            connect();
        }
        if (socket.send(message.toString())) {
            listener.onMessageSent(messageId);
        } else {
            listener.onSendFailed(messageId);
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, final String text) {
        int messageId;
        try {
            messageId = new JSONObject(text).optInt("messageId", -1);
        } catch (JSONException e) {
            messageId = -1;
        }
        final int id = messageId;
        AppController.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNewMessages(id, text);
                }
            }
        });
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        webSocket.close(1000, null);
        postError(webSocket, new WebSocketError(WebSocketError.CLOSED, "投屏服务已断开"));
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        postError(webSocket, new WebSocketError(WebSocketError.CONNECT_FAILED, "投屏服务连接失败"));
    }

    private void postError(final WebSocket webSocket, final WebSocketError error) {
        AppController.post(new Runnable() {
            @Override
            public void run() {
                if (socket == webSocket) {
                    socket = null;
                }
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });
    }
}
