package cn.quaderex.util;

import android.os.CountDownTimer;

/**
 * A countdown in whole seconds, e.g. until an SMS code may be requested again.
 */
public class CountDownHelper {
    public interface Listener {
        void onTick(int secondsLeft);

        void onFinish();
    }

    private final Listener listener;
    private CountDownTimer timer;

    public CountDownHelper(Listener listener) {
        this.listener = listener;
    }

    /** Starts counting down from the given seconds; a running countdown starts over. */
    public void start(int seconds) {
        cancel();
        timer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTick((int) ((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        }.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
