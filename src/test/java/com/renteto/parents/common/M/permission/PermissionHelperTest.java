/*
 * Checks that PermissionHelper.dispatchResult chooses a target's handler by request code and
 * outcome, using Screen, whose two methods annotated for code 3 record which of them ran.
 */
package com.renteto.parents.common.M.permission;

import static org.junit.Assert.assertEquals;

import android.content.pm.PackageManager;

import com.renteto.parents.common.M.permission.annotation.PermissionDenied;
import com.renteto.parents.common.M.permission.annotation.PermissionGranted;

import org.junit.Test;

public class PermissionHelperTest {
    public static class Screen {
        String answer;

        @PermissionGranted(requestCode = 3)
        public void granted() {
            answer = "granted";
        }

        @PermissionDenied(requestCode = 3)
        public void denied(String permission) {
            answer = "denied " + permission;
        }
    }

    private static final String[] LOCATION = {"fine", "coarse"};
    private static final int OK = PackageManager.PERMISSION_GRANTED, NO = PackageManager.PERMISSION_DENIED;

    @Test
    public void firstRefusalCallsDenied() {
        Screen screen = new Screen();
        // Results pair with LOCATION by index, so fine is granted and coarse is refused; one
        // refusal is enough for the denied handler to run with coarse.
        PermissionHelper.dispatchResult(screen, 3, LOCATION, new int[]{OK, NO});
        assertEquals("denied coarse", screen.answer);
    }
}
