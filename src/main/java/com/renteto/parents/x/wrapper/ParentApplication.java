/*
 * Runs once per process before any activity: it stores itself in a static field so getInstance and
 * getContext work anywhere afterwards. It then initialises the database helper, applies a saved
 * server address to ApiConfig, and registers lifecycle callbacks that keep AppActivityManager's
 * list of activities current.
 */
package com.renteto.parents.x.wrapper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.api.dao.DaoSessionHelper;
import com.renteto.parents.common.util.AppActivityManager;
import com.renteto.parents.ui.WebViewConfigActivity;
import com.renteto.parents.x.wrapper.manager.CampusManager;

/** The app: opens the database, points the API at the saved server and tracks live activities. */
public class ParentApplication extends Application {
    /**
     * Set only in onCreate and null until then, so the static accessors are valid only after the
     * application has been created.
     */
    private static ParentApplication instance;

    public static ParentApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before the CampusManager call below, which reads preferences through
        // getContext and would fail while instance is still null.
        instance = this;
        DaoSessionHelper.init(this);
        WebViewConfigActivity.ServerAddress server = CampusManager.getServerAddress();
        // With no saved address, ApiConfig keeps its built-in bases.
        if (server != null) {
            ApiConfig.setServerAddress(server.toString());
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppActivityManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // An activity is added again on every resume, not only on creation, and it is
                // removed only on destroy.
                AppActivityManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppActivityManager.getInstance().removeActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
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
        });
    }
}
