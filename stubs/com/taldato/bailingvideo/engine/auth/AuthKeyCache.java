// Stand-in for the video-call engine's AuthKeyCache (com.taldato.bailingvideo.engine.auth; vendored SDK internals not kept).
package com.taldato.bailingvideo.engine.auth;

public final class AuthKeyCache {
    public static String authKey;

    private AuthKeyCache() {
    }
}
