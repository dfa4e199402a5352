/*
 * A single shared list of open activities: screens add themselves as they open, and
 * finishActivities finishes each one in order and then empties the list so a later creation starts
 * fresh.
 */
package com.renteto.parents.x.im.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The screens of one group creation, closed together once the group exists. */
public class CreateGroupHelper {
    private static final CreateGroupHelper INSTANCE = new CreateGroupHelper();
    private final List<Activity> activities = new ArrayList<>();

    public static CreateGroupHelper getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishActivities() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
