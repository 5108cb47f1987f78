/*
 * RequestBinder registers this on an application. Of all the lifecycle callbacks, only destruction
 * acts; the rest are empty bodies the interface demands.
 */
package cn.quaderex.okhttp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Cancels the calls RequestBinder bound to an activity once that activity is destroyed.
 */
class CallCanceller implements Application.ActivityLifecycleCallbacks {

    /**
     * Runs for every activity of the application, including ones that never bound a call;
     * cancelAll then finds no list and returns.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        RequestBinder.cancelAll(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
