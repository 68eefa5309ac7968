package com.example.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens in one place. Screens that have been destroyed are dropped as new ones
 * come in.
 */
public class ActivityControl {

    private static ActivityControl instance;

    private final List<Activity> activities = new ArrayList<>();

    public static synchronized ActivityControl getInstance() {
        if (instance == null) {
            instance = new ActivityControl();
        }
        return instance;
    }

    public void add(Activity activity) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).isDestroyed()) {
                activities.remove(i);
            }
        }
        activities.add(activity);
    }
}
