/*
 * Two static helpers: one hides the soft keyboard using the token of the activity's window, the
 * other shows a short Toast.
 */
package cn.quaderex.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * Soft keyboard and short notices.
 */
public class KeyboardUtil {
    /** Hides the soft keyboard of the activity's window. */
    public static void hideKeyboard(Context context, Activity activity) {
        // peekDecorView returns null while the window has no decor yet, and in that case nothing
        // is hidden.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
