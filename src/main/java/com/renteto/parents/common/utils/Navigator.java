/*
 * Provides one shared helper that starts screens from an activity, a fragment or any other
 * context. Its variants take either a ready Intent or just a target class, can expect a result, or
 * can close the caller.
 */
package com.renteto.parents.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

/** Starts screens from an activity, a fragment or any context. */
public final class Navigator {
    public static final Navigator INSTANCE = new Navigator();

    private Navigator() {
    }

    public void startActivity(Context context, Intent intent) {
        // Starting an activity from a context that isn't an activity, such as the application,
        // requires FLAG_ACTIVITY_NEW_TASK; an activity context opens the screen in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void startActivity(Context context, Class<?> activityClass) {
        startActivity(context, new Intent(context, activityClass));
    }

    public void startActivity(Fragment fragment, Intent intent) {
        fragment.startActivity(intent);
    }

    public void startActivity(Fragment fragment, Class<?> activityClass) {
        // The intent is built on the fragment's host activity, so the fragment must be attached
        // when this is called.
        fragment.startActivity(new Intent(fragment.getActivity(), activityClass));
    }

    public void startForResult(Fragment fragment, Class<?> activityClass, int requestCode) {
        // The result returns to the fragment's onActivityResult with this requestCode.
        fragment.startActivityForResult(new Intent(fragment.getActivity(), activityClass), requestCode);
    }

    public void startForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    public void startAndFinish(Activity activity, Intent intent) {
        // finish follows the start, so pressing back on the new screen doesn't return to the
        // caller.
        activity.startActivity(intent);
        activity.finish();
    }

    public void startAndFinish(Activity activity, Class<?> activityClass) {
        startAndFinish(activity, new Intent(activity, activityClass));
    }
}
