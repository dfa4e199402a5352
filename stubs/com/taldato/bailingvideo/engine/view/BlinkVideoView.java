// Stand-in for the video-call engine's BlinkVideoView (com.taldato.bailingvideo.engine.view): a surface for video.
package com.taldato.bailingvideo.engine.view;

import android.content.Context;
import android.view.SurfaceView;

public class BlinkVideoView extends SurfaceView {
    public BlinkVideoView(Context context) {
        super(context);
    }
}
