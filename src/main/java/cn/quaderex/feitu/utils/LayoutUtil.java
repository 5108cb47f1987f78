package cn.quaderex.feitu.utils;

import android.view.View;

/**
 * Puts a screen's parts back after the keyboard changed them.
 */
public class LayoutUtil {
    /** Shows the content and the bottom bar again. */
    public static void restore(View content, View bottom) {
        content.setVisibility(View.VISIBLE);
        bottom.setVisibility(View.VISIBLE);
    }
}
