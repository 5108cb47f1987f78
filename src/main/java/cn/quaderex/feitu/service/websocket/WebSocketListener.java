package cn.quaderex.feitu.service.websocket;

/**
 * What a screen registered with WebSocketHelper hears, always on the main thread.
 */
public interface WebSocketListener {
    void onMessageSent(long messageId);

    void onSendFailed(long messageId);

    /** A reply; json is the whole message, messageId the id of the request it answers. */
    void onNewMessages(int messageId, String json);

    void onError(WebSocketError error);
}
