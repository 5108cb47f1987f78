/*
 * Binds a fixed string to a StringCallback, so that MainActivity.handleResult gets the incoming
 * result first and the stored value second.
 */
package cn.quaderex.feitu.activity;

import cn.quaderex.callback.StringCallback;

class MainActivityStringCallback implements StringCallback {
    final MainActivity activity;
    final String value;

    MainActivityStringCallback(MainActivity mainactivity, String s) {
        activity = mainactivity;
        value = s;
    }

    @Override
    public void onResult(String s) {
        activity.handleResult(s, value);
    }
}
