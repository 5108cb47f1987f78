package cn.quaderex.okhttp;

import android.app.Activity;
import android.app.Application;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Ties a call to the screen that made it: when that activity is destroyed, its calls still
 * running are cancelled, so their callbacks take the cancelled path instead of reaching a dead
 * view. Views that are not activities are not bound.
 */
public final class RequestBinder {

    private static final Map<Activity, List<Call<?>>> CALLS = new WeakHashMap<>();
    /** The application whose activities are watched; a new one (e.g. after a restart) is watched anew. */
    private static Application watched;

    public static void bind(Object view, Call<?> call) {
        if (!(view instanceof Activity) || call == null) return;
        Activity activity = (Activity) view;
        synchronized (CALLS) {
            if (watched != activity.getApplication()) {
                watched = activity.getApplication();
                watched.registerActivityLifecycleCallbacks(new CallCanceller());
            }
            List<Call<?>> calls = CALLS.get(activity);
            if (calls == null) {
                calls = new ArrayList<>();
                CALLS.put(activity, calls);
            }
            calls.add(call);
        }
    }

    static void cancelAll(Activity activity) {
        List<Call<?>> calls;
        synchronized (CALLS) {
            calls = CALLS.remove(activity);
        }
        if (calls == null) return;
        for (Call<?> call : calls) {
            call.cancel();
        }
    }
}
