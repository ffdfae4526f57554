/*
 * Tracks, through one static instance, the activity most recently created or resumed. The
 * lifecycle callbacks feed it once MediaApplication.initApplication registers it. The started,
 * paused, stopped and save-state callbacks change nothing.
 */
package com.huawei.hms.videoeditor.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Knows the activity in front, once the application registers it.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private static final ActivityLifecycleTracker INSTANCE = new ActivityLifecycleTracker();

    private Activity currentActivity;

    public static ActivityLifecycleTracker getInstance() {
        return INSTANCE;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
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

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the reference only if the destroyed activity is still the tracked one, so a newer
        // activity created or resumed meanwhile stays current.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
