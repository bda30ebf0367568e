/*
 * Tracks whether any activity is visible by counting onActivityStarted against onActivityStopped.
 * Activities whose fully qualified class names were passed to init are skipped. The one shared
 * instance must be passed to init with the Application before isForeground means anything; only
 * the start and stop callbacks do work. For example, start A gives 1, start B gives 2 and stop A
 * gives 1, so the app is still in the foreground.
 */
package cn.com.elrotor.mobile.base.foreground;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps whether the app is in the foreground, counting the started activities except the ignored
 * ones.
 */
public class ForegroundManager implements Application.ActivityLifecycleCallbacks {
    private static final ForegroundManager instance = new ForegroundManager();

    /**
     * Entries are compared with getClass().getName(), so they must be fully qualified class names,
     * not simple names.
     */
    private final Set<String> ignoreActivities = new HashSet<>();
    private int startedCount = 0;

    public static ForegroundManager getInstance() {
        return instance;
    }

    public void init(Application application, String[] ignoreActivities) {
        this.ignoreActivities.clear();
        this.ignoreActivities.addAll(Arrays.asList(ignoreActivities));
        startedCount = 0;
        // Unregistering first means a repeated init never registers the callbacks twice, which
        // would double every count.
        application.unregisterActivityLifecycleCallbacks(this);
        application.registerActivityLifecycleCallbacks(this);
    }

    public boolean isForeground() {
        return startedCount > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (!ignoreActivities.contains(activity.getClass().getName())) {
            startedCount++;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count from going below zero, for example when init ran while an
        // activity was already started and its stop then arrives with a count of 0.
        if (!ignoreActivities.contains(activity.getClass().getName()) && startedCount > 0) {
            startedCount--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
