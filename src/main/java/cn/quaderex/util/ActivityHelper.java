package cn.quaderex.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Reads the state of an activity's window.
 */
public class ActivityHelper {
    private final Activity activity;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }

    /** The soft keyboard is taken to be open when it covers more than a quarter of the window. */
    public boolean isKeyboardShown() {
        View root = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int height = root.getHeight();
        return height - visible.bottom > height / 4;
    }
}
