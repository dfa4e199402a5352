// Stand-in for the video-call engine's LogUtil (com.taldato.bailingvideo.engine.core.util): the engine writes no log files here.
package com.taldato.bailingvideo.engine.core.util;

public final class LogUtil {
    private LogUtil() {
    }

    public static void setDirectory(String directory) {
    }
}
