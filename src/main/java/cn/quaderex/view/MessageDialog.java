/*
 * Builds a title-less dialog window from a layout with an optional title, a message and two
 * buttons, and routes a click on either button to a DialogCallback. The protected constructor does
 * all the setup. The public constructor passes a null title, which hides the title view, while
 * subclasses may supply one. Every click dismisses the dialog first and then reports confirm or
 * cancel, if a callback has been set.
 */
package cn.quaderex.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.quaderex.callback.DialogCallback;

import com.quaderex.feituapp.R;

/**
 * A message with a confirm and a cancel button; the answer goes to the DialogCallback. A null
 * confirm text shows "确定", a null cancel text hides that button.
 */
public class MessageDialog extends Dialog implements View.OnClickListener {
    private DialogCallback callback;

    public MessageDialog(Context context, String message, String confirmText, String cancelText) {
        this(context, null, message, confirmText, cancelText);
    }

    /**
     * requestWindowFeature has to come before setContentView, because the platform refuses window
     * features once content is set.
     */
    protected MessageDialog(Context context, String title, String message, String confirmText, String cancelText) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);
        TextView titleView = (TextView) findViewById(R.id.tv_dialog_title);
        titleView.setText(title);
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.tv_dialog_message)).setText(message);
        Button confirm = (Button) findViewById(R.id.btn_dialog_confirm);
        confirm.setText(confirmText == null ? context.getString(R.string.dialog_confirm) : confirmText);
        confirm.setOnClickListener(this);
        Button cancel = (Button) findViewById(R.id.btn_dialog_cancel);
        cancel.setText(cancelText);
        cancel.setVisibility(cancelText == null ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(this);
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (callback == null) {
            return;
        }
        // Any view other than the confirm button counts as cancel; only the two buttons carry this
        // listener.
        if (v.getId() == R.id.btn_dialog_confirm) {
            callback.onConfirm();
        } else {
            callback.onCancel();
        }
    }
}
