package cn.quaderex.feitu.callback;

/**
 * Tap callbacks of the search screen's check grids (modality, yin/yang, property).
 */
public interface OnCheckListener {
    /**
     * position is -1 when the "全选" entry was tapped.
     */
    void onImageTypeChecked(int position, boolean selected);

    void onYinyangChecked(int position, boolean selected);

    void onPropertyChecked(int position, boolean selected);
}
