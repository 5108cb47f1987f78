/*
 * Shows a spinner layout with a message in a title-less dialog; setMessage takes a string resource
 * id or a literal string and can be called while the dialog shows.
 */
package cn.quaderex.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.quaderex.feituapp.R;

/**
 * A spinner with a message; it cannot be cancelled by a touch outside.
 */
public class LoadingDialog extends Dialog {
    private final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        // Must come before setContentView; Back can still cancel, as setCancelable is left at its
        // default.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
        messageView = (TextView) findViewById(R.id.tv_loading_message);
    }

    public void setMessage(int resId) {
        messageView.setText(resId);
    }

    public void setMessage(String msg) {
        messageView.setText(msg);
    }
}
