/*
 * Runs CountDownHelper on the main looper, advancing its clock by whole seconds. Each tick's
 * seconds left and the finish are recorded as strings, so the whole sequence can be compared at
 * once.
 */
package cn.quaderex.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountDownHelperTest {
    private final List<String> events = new ArrayList<>();
    private final CountDownHelper helper = new CountDownHelper(new CountDownHelper.Listener() {
        @Override
        public void onTick(int secondsLeft) {
            events.add(String.valueOf(secondsLeft));
        }

        @Override
        public void onFinish() {
            events.add("finish");
        }
    });

    private void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Ticks each second with the seconds left, then finishes; a new start begins again, cancel stops. */
    @Test
    public void ticksSecondsLeftThenFinishes() {
        helper.start(3);
        idle(1);
        // The restart replaces the running countdown: it ticks 3 again at once, then 2 and 1, then
        // finishes, with no ticks left over from the first one.
        helper.start(3);
        idle(5);
        assertEquals("[3, 2, 3, 2, 1, finish]", events.toString());
        events.clear();
        helper.start(3);
        idle(1);
        // Cancelling after the 2 tick stops both the later ticks and the finish, even after five
        // more seconds.
        helper.cancel();
        idle(5);
        assertEquals("[3, 2]", events.toString());
    }
}
