package cn.quaderex.view;

import android.content.Context;

import cn.quaderex.callback.DialogCallback;

/**
 * A MessageDialog with a title.
 */
public class ConfirmDialog extends MessageDialog {

    public ConfirmDialog(Context context, String title, String message, String confirmText, String cancelText) {
        super(context, title, message, confirmText, cancelText);
    }

    /** Sends the answer to the callback. */
    public void attach(DialogCallback callback) {
        setCallback(callback);
    }
}
