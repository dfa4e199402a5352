// Stand-in for the video-call engine's AuthKeyUtil (com.taldato.bailingvideo.engine.core.util).
package com.taldato.bailingvideo.engine.core.util;

public final class AuthKeyUtil {
    private AuthKeyUtil() {
    }

    /** No video service to sign for here: the key is the app id. */
    public static String createAuthKey(String appId) {
        return appId;
    }
}
