package cn.quaderex.feitu.activity;

import android.view.View;
import android.view.ViewTreeObserver;

import cn.quaderex.util.ActivityHelper;

/**
 * Posted once the login views are laid out. From then on the bottom bar (WeChat login and the
 * agreement) is hidden while the soft keyboard is open, so it does not ride up over the form;
 * LayoutUtil.restore shows it again. A task whose helper a later initHelper has replaced stops
 * listening.
 */
class BottomLayoutTask implements Runnable, ViewTreeObserver.OnGlobalLayoutListener {
    final LoginActivity activity;
    final ActivityHelper helper;

    BottomLayoutTask(LoginActivity activity) {
        this.activity = activity;
        this.helper = activity.helper;
    }

    @Override
    public void run() {
        activity.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        if (activity.helper != helper) {
            activity.contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            return;
        }
        activity.bottomLayout.setVisibility(helper.isKeyboardShown() ? View.GONE : View.VISIBLE);
    }
}
