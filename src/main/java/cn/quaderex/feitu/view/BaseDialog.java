package cn.quaderex.feitu.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

/**
 * A dialog without title that sits full-width at the bottom of the screen; subclasses give it
 * their content view.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void initContentView(View view) {
        setContentView(view);
        fitToBottom();
    }

    public void setDialogView(View view, LinearLayout.LayoutParams params) {
        setContentView(view, params);
        fitToBottom();
    }

    private void fitToBottom() {
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Declared non-null for the Kotlin subclasses, which look up only views their layout holds. */
    @Override
    @NonNull
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }
}
