/*
 * A thin OptionPopup subclass: the constructor passes the initial index and names on, and
 * setOnSelectListener forwards to setOnOptionListener.
 */
package cn.quaderex.view;

import android.content.Context;

/**
 * Single-choice popup of the favourite categories.
 */
public class AttentTypePopup extends OptionPopup {
    public AttentTypePopup(Context context, int selectedIndex, String[] names) {
        super(context, selectedIndex, names);
    }

    public void setOnSelectListener(OnOptionListener listener) {
        setOnOptionListener(listener);
    }
}
