/*
 * On every animation frame, copies the animator's current value into the screen activity's
 * progress bar.
 */
package cn.quaderex.feitu.activity;

import android.animation.ValueAnimator;

/**
 * Moves the screen-push progress bar with the animation.
 */
class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ScreenActivity activity;

    ProgressUpdateListener(ScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an integer animator. A float one would throw ClassCastException here.
        activity.progressBar.setProgress((Integer) animation.getAnimatedValue());
    }
}
