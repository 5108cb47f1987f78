package cn.quaderex.view.picker;

/**
 * Receives the confirmed time as a four-character HHmm string, e.g. 0930.
 */
public interface UnitLabelListener {
    /**
     * @param label time
     */
    void onLabelChanged(String label);
}
