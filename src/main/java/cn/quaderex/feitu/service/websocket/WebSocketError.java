/*
 * Immutable value that WebSocketHelper builds on a connection failure or a server close and posts
 * to the listener's onError. code holds CONNECT_FAILED or CLOSED, and message holds the text to
 * show.
 */
package cn.quaderex.feitu.service.websocket;

/**
 * A websocket failure: code 0 the connection failed, 1 the server closed it.
 */
public class WebSocketError {
    public static final int CONNECT_FAILED = 0;
    public static final int CLOSED = 1;
    private final int code;
    private final String message;

    public WebSocketError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "WebSocketError{code=" + code + ", message=" + message + "}";
    }
}
