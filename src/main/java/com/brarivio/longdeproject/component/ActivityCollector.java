/*
 * Holds one shared list of Activity objects for the whole process, reached through getInstance.
 * addActivity skips an activity already held, so each one keeps a single entry at its first place
 * in the list.
 */
package com.brarivio.longdeproject.component;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities that are alive, in the order they were created.
 */
public class ActivityCollector {
    private static final ActivityCollector INSTANCE = new ActivityCollector();
    /**
     * Keeps strong references, so a held activity stays reachable until removeActivity is called
     * for it.
     */
    private final List<Activity> activities = new ArrayList<>();

    private ActivityCollector() {
    }

    public static ActivityCollector getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        // Removing an activity that is not held leaves the list unchanged.
        activities.remove(activity);
    }
}
