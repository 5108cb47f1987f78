package cn.quaderex.feitu.bean;

import java.io.Serializable;

/**
 * What the video room is opened with: the room number and whether camera and microphone are used.
 */
public class VideoParams implements Serializable {
    private String roomNum;
    private boolean camera;
    private boolean mic;

    public String getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public boolean isCamera() {
        return camera;
    }

    public void setCamera(boolean camera) {
        this.camera = camera;
    }

    public boolean isMIC() {
        return mic;
    }

    public void setMIC(boolean mic) {
        this.mic = mic;
    }
}
