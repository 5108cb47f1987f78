/*
 * Animator listener that, on each frame, paints the target view's background black at the
 * animator's current alpha. A null animated value counts as fully transparent.
 */
package cn.quaderex.view.picker;

import android.animation.ValueAnimator;
import android.view.View;

final class DatePopupFadeListener implements ValueAnimator.AnimatorUpdateListener {
    private final View target;

    DatePopupFadeListener(View target) {
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        final Float value = (Float) animation.getAnimatedValue();
        float alpha = value == null ? 0f : value;
        target.setBackgroundColor(DatePickerPopup.toArgb(alpha, 0f, 0f, 0f));
    }
}
