package cn.quaderex.common2.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities; BaseActivity adds and removes itself.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every open activity. */
    public void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /** Finishes every activity except the newest one. */
    public void finishOtherActivities() {
        if (activities.isEmpty()) {
            return;
        }
        Activity current = activities.get(activities.size() - 1);
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != current) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }

    /** Leaves the app by closing all its screens. */
    public void exitApp() {
        finishAll();
    }
}
