package com.selredex.lcommon.utils;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * The activities pushed here, so that one call can finish them all.
 */
public class ActivityManager {
    private static ActivityManager instance;
    private final List<Activity> activities = new LinkedList<>();

    public static ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void pushOneActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
