package cn.quaderex.utils.event;

/**
 * Posted on the EventBus while the app update downloads; progress is a percentage 0..100.
 */
public class DownloadProgressEvent {
    private final int progress;

    public DownloadProgressEvent(int progress) {
        this.progress = progress;
    }

    public int getProgress() { return progress; }
}
