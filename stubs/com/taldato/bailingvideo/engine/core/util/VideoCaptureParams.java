// Stand-in for the video-call engine's VideoCaptureParams (com.taldato.bailingvideo.engine.core.util): the capture size.
package com.taldato.bailingvideo.engine.core.util;

public final class VideoCaptureParams {
    public static int height;
    public static int width;

    private VideoCaptureParams() {
    }
}
