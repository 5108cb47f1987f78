package cn.quaderex.model.socket;

/**
 * A web-screen push reply over the websocket: status 1 shown, 0 the web side is not logged in.
 */
public class ScreenResultBean {
    private int status;

    public int getStatus() { return status; }
}
