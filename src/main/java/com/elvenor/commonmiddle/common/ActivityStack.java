package com.elvenor.commonmiddle.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide list of the live MiddleActivity screens.
 */
public class ActivityStack {

    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityStack() {
    }

    private static final class HolderClass {
        private static final ActivityStack INSTANCE = new ActivityStack();
    }

    public static ActivityStack getInstance() {
        return HolderClass.INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    /**
     * Does nothing for an activity that was never added.
     */
    public synchronized void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    public void finishAllActivity() {
        // A copy, because finish() leads to removeActivity later.
        for (Activity activity : copy()) {
            activity.finish();
        }
    }

    /**
     * Finishes every tracked activity whose class is not cls.
     */
    public void finishOtherActivity(Class<?> cls) {
        for (Activity activity : copy()) {
            if (activity.getClass() != cls) {
                activity.finish();
            }
        }
    }

    private synchronized List<Activity> copy() {
        return new ArrayList<>(mActivities);
    }
}
