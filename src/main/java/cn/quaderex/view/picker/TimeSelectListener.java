package cn.quaderex.view.picker;

/**
 * Receives the confirmed time as a four-character HHmm string, e.g. 0930.
 */
public interface TimeSelectListener {
    /**
     * @param time time
     */
    void onTimeSelected(String time);
}
