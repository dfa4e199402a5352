// Stand-in for the video-call engine's EngineContext (com.taldato.bailingvideo.engine.context): settings and the (inert) media and room engines.
package com.taldato.bailingvideo.engine.context;

import android.content.Context;

import com.taldato.bailingvideo.BlinkEngine;

/** No camera, microphone or video service here: the managers accept every call and do nothing. */
public final class EngineContext {
    public static Context appContext;
    private static final EngineContext INSTANCE = new EngineContext();

    private MediaManager mediaManager;
    private RoomEngine roomEngine;

    private EngineContext() {
    }

    public static EngineContext getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        appContext = context.getApplicationContext();
        release();
    }

    /** Fresh managers. */
    public void release() {
        mediaManager = new MediaManager();
        roomEngine = new RoomEngine();
    }

    /** No managers until the next release or init. */
    public void clear() {
        mediaManager = null;
        roomEngine = null;
    }

    public MediaManager getMediaManager() {
        return mediaManager;
    }

    public RoomEngine getRoomEngine() {
        return roomEngine;
    }

    public static final class EngineConfig {
        public static boolean audioOnly;
        public static boolean mediaId;
        public static boolean beautyFilterUsed;
        public static boolean beautyFilterEnabled;
        public static boolean srtpUsed;
        public static boolean joined;
        public static int videoHeight;
        public static int videoWidth;
        public static int frameRate;
        public static int maxRate;
        public static int minRate;
        public static BlinkEngine.UserType userType;
        public static BlinkEngine.TransportType transport;
        public static String videoCodec;
        public static String roomId;
        public static String roomPrefix;

        private EngineConfig() {
        }
    }

    public static final class MediaManager {
        public void setRoomId(String roomId) {
        }

        public void startCapture() {
        }

        public void stopCapture() {
        }

        public void stopPreview() {
        }

        public void destroyCapture() {
        }

        public void pauseVideo() {
        }

        public void setCameraEnabledInternal(boolean enabled) {
        }

        public void setMicrophoneEnabledInternal(boolean enabled) {
        }

        public void setVideoSendEnabled(boolean enabled) {
        }
    }

    public static final class RoomEngine {
        public void joinRoom(String roomId, String userId, String userName, String roomKey) {
        }

        public void leave() {
        }

        public void startPreview() {
        }

        public void sendDeviceControl(int operation, int deviceType) {
        }

        public void requestOperation(int operation) {
        }

        public void respondOperation(String userId, int userOperation, int deviceType, int action) {
        }
    }
}
