/*
 * Builds a runtime-permission request from chained setters and then runs it once. getInstance
 * returns a fresh builder each time, so requests share no state. with and permission must be
 * called before request, which dereferences both target and permissions. request checks each
 * permission of the type and, depending on what is missing, calls the granted method at once or
 * starts a system request for the missing ones only.
 */
package com.renteto.parents.common.M.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.renteto.parents.common.M.permission.annotation.PermissionGranted;

import java.util.ArrayList;
import java.util.List;

/**
 * One runtime-permission request: getInstance().with(target).permission(type).requestCode(n).request().
 * Permissions already held go straight to the target's @PermissionGranted method; the others are
 * asked for, and the target hands the answer to PermissionHelper.dispatchResult.
 */
public class PermissionManager {
    private Object target;
    private String[] permissions;
    /**
     * Stays 0 if requestCode is never called, so the granted or denied method must then be
     * annotated with request code 0.
     */
    private int requestCode;

    public static PermissionManager getInstance() {
        return new PermissionManager();
    }

    public PermissionManager with(Activity activity) {
        target = activity;
        return this;
    }

    public PermissionManager with(Fragment fragment) {
        target = fragment;
        return this;
    }

    public PermissionManager permission(Permissions.PermissionType type) {
        permissions = type.permissions;
        return this;
    }

    public PermissionManager requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void request() {
        // Any target that isn't a Fragment is cast to Activity, since the two with overloads are
        // the only setters of target.
        Context context = target instanceof Fragment ? ((Fragment) target).getActivity() : (Activity) target;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Collects only the permissions not yet held; for example, LOCATION with fine location
            // granted and coarse not leads to a request for coarse alone.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // With nothing to ask, the granted method runs synchronously inside request, and no
        // permission result callback follows.
        if (missing.isEmpty()) {
            PermissionHelper.invoke(target, PermissionGranted.class, requestCode);
        } else if (target instanceof Fragment) {
            ((Fragment) target).requestPermissions(missing.toArray(new String[0]), requestCode);
        } else {
            // The system answer reaches the activity's onRequestPermissionsResult with this
            // requestCode, where it is handed on to PermissionHelper.dispatchResult.
            ActivityCompat.requestPermissions((Activity) target, missing.toArray(new String[0]), requestCode);
        }
    }
}
