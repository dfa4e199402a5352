package com.renteto.parents.common.M.permission;

import android.content.pm.PackageManager;

import com.renteto.parents.common.M.permission.annotation.PermissionDenied;
import com.renteto.parents.common.M.permission.annotation.PermissionGranted;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Hands a permission answer to the target's method annotated with the same request code. */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    /** The first refused permission goes to @PermissionDenied; if none was refused, @PermissionGranted runs. */
    public static void dispatchResult(Object target, int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                invoke(target, PermissionDenied.class, requestCode, permissions[i]);
                return;
            }
        }
        // An interrupted request answers with no results: neither method runs.
        if (grantResults.length > 0) {
            invoke(target, PermissionGranted.class, requestCode);
        }
    }

    static void invoke(Object target, Class<? extends Annotation> type, int requestCode, Object... args) {
        for (Method method : target.getClass().getMethods()) {
            Annotation a = method.getAnnotation(type);
            if (a != null && requestCode == (a instanceof PermissionGranted
                    ? ((PermissionGranted) a).requestCode() : ((PermissionDenied) a).requestCode())) {
                try {
                    method.invoke(target, args);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                }
                return;
            }
        }
    }
}
