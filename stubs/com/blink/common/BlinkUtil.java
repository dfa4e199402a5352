// Stand-in for the video-call SDK's BlinkUtil (com.blink.common; SDK not served).
package com.blink.common;

public final class BlinkUtil {
    private BlinkUtil() {
    }

    /** No video-call engine on this host. */
    public static boolean isAvailable() {
        return false;
    }
}
