/*
 * Groups runtime permissions into named types that PermissionManager requests together; LOCATION
 * asks for fine and coarse location at once.
 */
package com.renteto.parents.common.M.permission;

import android.Manifest;

public final class Permissions {
    private Permissions() {
    }

    public enum PermissionType {
        LOCATION(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        /**
         * Package-private, so PermissionManager in this package reads the array directly.
         */
        final String[] permissions;

        PermissionType(String... permissions) {
            this.permissions = permissions;
        }
    }
}
