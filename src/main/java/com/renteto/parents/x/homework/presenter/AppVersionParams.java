/*
 * Starts a request parameter map whose only entry is the app's version name, stored under the key
 * "version".
 */
package com.renteto.parents.x.homework.presenter;

import com.renteto.parents.common.utils.ScreenUtils2;

public class AppVersionParams {
    public static ParamMap createVersionParams() {
        return new ParamMap<>().put("version", ScreenUtils2.getVersionName());
    }
}
