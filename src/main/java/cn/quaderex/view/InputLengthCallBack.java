package cn.quaderex.view;

/**
 * Told the new text length of a CleanableEditText after each change.
 */
public interface InputLengthCallBack {
    void onTextLengthChanged(int viewId, int length);
}
