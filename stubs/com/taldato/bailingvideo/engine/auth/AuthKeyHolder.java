// Stand-in for the video-call engine's AuthKeyHolder (com.taldato.bailingvideo.engine.auth).
package com.taldato.bailingvideo.engine.auth;

public final class AuthKeyHolder {
    public static String authKey;

    private AuthKeyHolder() {
    }
}
