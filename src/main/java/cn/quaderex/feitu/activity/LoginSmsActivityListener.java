/*
 * Mirrors a CountDownHelper countdown into LoginSmsActivity.counting: every tick sets it true and
 * the finish sets it false, so the activity can tell whether a countdown is running.
 */
package cn.quaderex.feitu.activity;

import cn.quaderex.util.CountDownHelper;

class LoginSmsActivityListener implements CountDownHelper.Listener {
    final LoginSmsActivity activity;

    LoginSmsActivityListener(LoginSmsActivity loginsmsactivity) {
        activity = loginsmsactivity;
    }

    @Override
    public void onFinish() {
        activity.counting = false;
    }

    @Override
    public void onTick(int i) {
        activity.counting = true;
    }
}
