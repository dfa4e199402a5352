// Stand-in for the video-call engine's VideoViewManager (com.taldato.bailingvideo.engine.view): no video to render here.
package com.taldato.bailingvideo.engine.view;

public final class VideoViewManager {
    private static final VideoViewManager INSTANCE = new VideoViewManager();

    private VideoViewManager() {
    }

    public static VideoViewManager getInstance() {
        return INSTANCE;
    }

    public void bindLocalView(BlinkVideoView view) {
    }

    public void bindRemoteView(BlinkVideoView view, String userId) {
    }

    public void release() {
    }
}
