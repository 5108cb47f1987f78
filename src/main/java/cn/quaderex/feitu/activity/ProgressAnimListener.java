package cn.quaderex.feitu.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Sends the screen request when the progress animation has run to its end. A cancelled run (a
 * retry restarting it, or the screen pausing) sends nothing.
 */
class ProgressAnimListener extends AnimatorListenerAdapter {
    final ScreenActivity activity;
    private boolean cancelled;

    ProgressAnimListener(ScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        cancelled = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!cancelled) {
            activity.sendScreenRequest();
        }
    }
}
