/*
 * A singleton facade over the video engine. init stores the app Context in EngineContext and
 * derives the auth key from the app id; getInstance alone only creates the object. Settings from
 * applyOptions and the setters are written into the shared static EngineConfig. Room, capture,
 * view and permission calls go to the room engine and media manager held by EngineContext.
 * joinRoom and view binding queue their work on a shared static executor, while the other calls
 * run on the caller's thread. The nested enums supply the integer codes sent with device control
 * and user operation requests.
 */
package com.taldato.bailingvideo;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.taldato.bailingvideo.engine.auth.AuthKeyCache;
import com.taldato.bailingvideo.engine.auth.AuthKeyHolder;
import com.taldato.bailingvideo.engine.context.EngineContext;
import com.taldato.bailingvideo.engine.context.EngineContext.EngineConfig;
import com.taldato.bailingvideo.engine.core.util.AuthKeyUtil;
import com.taldato.bailingvideo.engine.core.util.EngineExecutor;
import com.taldato.bailingvideo.engine.core.util.LogUtil;
import com.taldato.bailingvideo.engine.core.util.VideoCaptureParams;
import com.taldato.bailingvideo.engine.view.BlinkVideoView;
import com.taldato.bailingvideo.engine.view.VideoViewManager;
import com.blink.common.BlinkUtil;

import java.util.Iterator;
import java.util.Map;

/**
 * 视频引擎, 创建时必须输入AppID
 */
public class BlinkEngine {

    // 下面定一些枚举类
    public enum DeviceType {
        /**
         * Each value is the device code that controlDevice passes to sendDeviceControl; None (-1)
         * goes with respondOperation replies that concern no device.
         */
        Camera(1),
        Microphone(2),
        CameraAndMicrophone(3),
        None(-1);

        int value = -1;

        DeviceType(int type) {
            this.value = type;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Values repeat across the four groups, so the number alone cannot tell them apart:
     * DegradeToObserver, RequestUpgradeToNormal, InviteToOpen and Accept all give 1.
     */
    public enum OperationAction {
        DegradeToObserver(1), UpgradeToNormal(2), RemoveUser(3),

        RequestUpgradeToNormal(1), GetHostAuthority(2), GetInviteUrl(3),

        InviteToOpen(1), Close(2),

        Accept(1), Deny(2), None(-1);

        int value = -1;

        OperationAction(int type) {
            this.value = type;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Unlike OperationAction, these codes are distinct (1 to 5); respondOperation receives one of
     * them to say which operation a reply answers.
     */
    public enum UserOperation {
        UpgradeToNormal(1),
        RequestUpgradeToNormal(2),
        InviteToOpen(3),
        DegradeToObserver(4),
        InviteToClose(5);

        int value = -1;

        UserOperation(int type) {
            this.value = type;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Shared by every caller; getInstance and init both call ensureInit on it before doing
     * anything else.
     */
    private static EngineExecutor executor = new EngineExecutor();
    private static String TAG = "BlinkEngine";
    /**
     * Created on the first getInstance call and returned from then on; reset does not clear it.
     */
    private static BlinkEngine instance = null;
    /**
     * Null until setEventCallback is called, and kept until it is replaced.
     */
    private RoomEventCallback eventCallback = null;
    private UserEventListener userEventListener = null;
    private BlinkEngine() {

    }

    public static BlinkEngine getInstance() {
        executor.ensureInit();
        if (instance == null) {
            instance = new BlinkEngine();
        }
        return instance;
    }

    /**
     * EngineContext is initialised with the given Context only while its appContext is still null,
     * so a second init keeps the first Context. The auth key, however, is rebuilt from appId on
     * every call before the shared instance is returned.
     */
    public static synchronized BlinkEngine init(Context context, String appId) {
        executor.ensureInit();

        if(EngineContext.getInstance() != null){
            if (EngineContext.appContext == null) {
                EngineContext.getInstance().init(context);
            }
        }else {
            EngineContext.getInstance().init(context);
        }

        setAuthKey(appId);

        return getInstance();
    }

    /**
     * A chained assignment writes the same derived key into both AuthKeyHolder and AuthKeyCache,
     * so the two hold equal values after this call.
     */
    public static void setAuthKey(String appId) {
        AuthKeyHolder.authKey = AuthKeyCache.authKey = AuthKeyUtil.createAuthKey(appId);
    }

    public void setEventCallback(RoomEventCallback eventCallback) {
        this.eventCallback = eventCallback;
    }

    public void setUserEventListener(UserEventListener userEventListener) {
        this.userEventListener = userEventListener;
    }

    public RoomEventCallback getEventCallback() {
        return eventCallback;
    }

    public UserEventListener getUserEventListener() {
        return userEventListener;
    }

    /**
     * 设置引擎参数
     *
     * @param option
     */
    public void applyOptions(Map<String, Object> option) {
        // option must not be null. Each entry is handled inside its own try, so a wrongly typed
        // value (a ClassCastException) or a null Boolean or Integer (unboxing
        // NullPointerException) only prints a stack trace, and the remaining entries are still
        // applied. Keys that match none of the branches are ignored.
        Iterator iter = option.entrySet().iterator();
        while (iter.hasNext()) {
            try {
                Map.Entry entry = (Map.Entry) iter.next();
                if ("IS_AUDIO_ONLY".equals(entry.getKey())) {
                    EngineConfig.audioOnly = (Boolean) entry.getValue();
                } else if ("VIDEO_PROFILE".equals(entry.getKey())) {
                    VideoProfile videoProfile = (VideoProfile) entry.getValue();
                    EngineConfig.videoHeight = videoProfile.getHeight();
                    EngineConfig.videoWidth = videoProfile.getWidth();
                    EngineConfig.frameRate = videoProfile.getFrameRate();
                    // VideoCaptureParams receives the dimensions crossed, its height taken from
                    // the profile width and its width from the profile height: with
                    // BLINK_VIDEO_PROFILE_720P_30f, EngineConfig gets 720 high by 1280 wide, while
                    // the capture params get height 1280 and width 720.
                    VideoCaptureParams.height = EngineConfig.videoWidth;
                    VideoCaptureParams.width = EngineConfig.videoHeight;
                } else if ("VIDEO_MAX_RATE".equals(entry.getKey())) {
                    EngineConfig.maxRate = (Integer) entry.getValue();
                } else if ("VIDEO_MIN_RAT".equals(entry.getKey())) {
                    EngineConfig.minRate = (Integer) entry.getValue();
                } else if ("KEY_USER_TYPE".equals(entry.getKey())) {
                    EngineConfig.userType = (UserType) entry.getValue();
                } else if ("KEY_VIDEO_CODECS".equals(entry.getKey())) {
                    // Only VP8 selects "VP8"; H264 and a null value both fall through to "H264".
                    if ((VideoCodec) entry.getValue() == VideoCodec.VP8) {
                        EngineConfig.videoCodec = "VP8";
                    } else {
                        EngineConfig.videoCodec = "H264";
                    }
                } else if ("KEY_MEDIA_ID".equals(entry.getKey())) {
                    EngineConfig.mediaId = (Boolean) entry.getValue();
                } else if ("KEY_IS_BEAUTY_FILETER_USED".equals(entry.getKey())) {
                    EngineConfig.beautyFilterUsed = (Boolean) entry.getValue();
                } else if ("KEY_IS_SRTP_USED".equals(entry.getKey())) {
                    EngineConfig.srtpUsed = (Boolean) entry.getValue();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getVersion() {
        return "2.0.0";
    }

    /**
     * roomId is stored in EngineConfig even when nothing else happens. The room key is
     * EngineConfig.roomPrefix followed by prefix. Unless BlinkUtil.isAvailable() is true, the call
     * stops there. Otherwise a non-empty roomId is handed to the media manager on the calling
     * thread, and the join itself runs later on the executor. The join is skipped if no room
     * engine exists at that moment.
     */
    public void joinRoom(final String roomId, final String userId, final String userName, String prefix) {
        EngineConfig.roomId = roomId;
        final String roomKey = EngineConfig.roomPrefix + prefix;
        if (BlinkUtil.isAvailable()) {
            if (!TextUtils.isEmpty(roomId)) {
                // With no media manager present, the context is released first, and
                // getMediaManager is then called again to set the room id.
                if (EngineContext.getInstance().getMediaManager() == null) {
                    EngineContext.getInstance().release();
                }
                EngineContext.getInstance().getMediaManager().setRoomId(roomId);

            }
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (EngineContext.getInstance().getRoomEngine() != null) {
                        EngineContext.getInstance().getRoomEngine().joinRoom(roomId, userId, userName, roomKey);
                    }
                }
            });

        }
    }

    public void reset() {
        EngineContext.getInstance().release();
    }

    /**
     * Teardown runs in this order: mark the session not joined, leave the room, release the views,
     * stop the preview, destroy the capture, and finally clear the context. Every step before
     * clear is skipped when its object is missing.
     */
    public void leaveRoom() {
        EngineConfig.joined = false;
        if (EngineContext.getInstance().getRoomEngine() != null) {
            EngineContext.getInstance().getRoomEngine().leave();
        }
        if (VideoViewManager.getInstance() != null) {
            VideoViewManager.getInstance().release();
        }
        if (EngineContext.getInstance().getMediaManager() != null) {
            EngineContext.getInstance().getMediaManager().stopPreview();
            EngineContext.getInstance().getMediaManager().destroyCapture();

        }
        EngineContext.getInstance().clear();
    }

    public void suspend() {
        if (EngineContext.getInstance().getMediaManager() != null) {
            EngineContext.getInstance().getMediaManager().pauseVideo();
        }
    }

    /**
     * EngineConfig.audioOnly is set to enabled even with no media manager. Nothing else happens in
     * that case: no local change and no device report. With a manager, the local state changes
     * first, and controlDevice then reports Camera with open = !enabled, so enabled = true sends
     * operation 2.
     */
    public void setCameraEnabled(boolean enabled) {
        EngineConfig.audioOnly = enabled;
        if (EngineContext.getInstance().getMediaManager() != null) {
            EngineContext.getInstance().getMediaManager().setCameraEnabledInternal(enabled);
            controlDevice(DeviceType.Camera, !enabled);
        }
    }

    /**
     * Same pattern as the camera without touching EngineConfig: enabled = false reports Microphone
     * with open = true, operation 1.
     */
    public void setMicrophoneEnabled(boolean enabled) {
        if (EngineContext.getInstance().getMediaManager() != null) {
            EngineContext.getInstance().getMediaManager().setMicrophoneEnabledInternal(enabled);
            controlDevice(DeviceType.Microphone, !enabled);
        }
    }

    /**
     * Binding happens only for a BlinkVideoView and only while BlinkUtil.isAvailable() is true.
     * Any other SurfaceView is ignored without an error, and the bind itself runs later on the
     * executor.
     */
    public void bindLocalView(final SurfaceView view) {
        if (BlinkUtil.isAvailable() && view instanceof BlinkVideoView) {
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    VideoViewManager.getInstance().bindLocalView((BlinkVideoView) view);
                }
            });
        }
    }

    /**
     * Unlike bindLocalView, there is no availability check here; the view and userId go to
     * VideoViewManager on the executor.
     */
    public void bindRemoteView(final SurfaceView view, final String userId) {
        if (view instanceof BlinkVideoView) {
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    VideoViewManager.getInstance().bindRemoteView((BlinkVideoView) view, userId);
                }
            });
        }
    }

    public void startPreview() {
        if (EngineContext.getInstance().getRoomEngine() != null) {
            EngineContext.getInstance().getRoomEngine().startPreview();
        }
    }

    /**
     * Returns a new view on every call; only views of this type are accepted by bindLocalView and
     * bindRemoteView.
     */
    public static BlinkVideoView createVideoView(Context context) {
        return new BlinkVideoView(context);
    }

    public void stopCapture() {
        if (EngineContext.getInstance().getMediaManager() != null) {
            EngineContext.getInstance().getMediaManager().stopCapture();
        }
    }

    public void startCapture() {
        if (EngineContext.getInstance().getMediaManager() != null) {
            EngineContext.getInstance().getMediaManager().startCapture();
        }
    }

    /**
     * Returns null until init has set EngineContext.appContext, and setSpeakerphoneEnabled then
     * does nothing.
     */
    private AudioManager getAudioManager() {
        return EngineContext.appContext == null ? null : (AudioManager) EngineContext.appContext.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setSpeakerphoneEnabled(boolean enabled) {
        AudioManager am = getAudioManager();
        if (am != null) {
            am.setSpeakerphoneOn(enabled);
        }
    }

    public void setBeautyFilterEnabled(boolean enable) {
        if (enable) {
            EngineConfig.beautyFilterEnabled = true;
        } else {
            EngineConfig.beautyFilterEnabled = false;
        }
    }

    public void setTransport(boolean quicIsEnable) {
        if (quicIsEnable == true)
            EngineConfig.transport = TransportType.QUIC;
        else
            EngineConfig.transport = TransportType.TCP;

    }

    public void setLogDirectory(String logDirectory) {
        LogUtil.setDirectory(logDirectory);
    }

    /**
     * open maps to operation 1 and close to 2, sent together with the device value: (Microphone,
     * false) sends operation 2 and device 2. The room engine is used without a null check, so it
     * must exist. The return value is always 0.
     */
    public int controlDevice(DeviceType type, boolean open) {

        int operation = 1;

        if (!open) {

            operation = 2;
        }
        EngineContext.getInstance().getRoomEngine().sendDeviceControl(operation, type.getValue());

        return 0;
    }

    /**
     * Called by respondUpgradeToNormal when an upgrade is accepted; it does nothing without a
     * media manager.
     */
    private void disableVideoSend() {
        if (EngineContext.getInstance().getMediaManager() != null) {
            EngineContext.getInstance().getMediaManager().setVideoSendEnabled(false);
        }
    }

    /**
     * Returns 2 without contacting the server when EngineConfig.userType is already
     * Blink_User_Normal. Otherwise it sends RequestUpgradeToNormal (value 1) and returns 0 at
     * once, without waiting for an answer.
     */
    public int requestNormalUser() {

        if (EngineConfig.userType == UserType.Blink_User_Normal) {
            return 2;
        }
        // 发请求到服务器
        EngineContext.getInstance().getRoomEngine().requestOperation(OperationAction.RequestUpgradeToNormal.getValue());
        return 0;
    }

    /**
     * When accepted, video sending stops before the reply is sent. The reply carries
     * UserOperation.UpgradeToNormal (1), DeviceType.None (-1), and either Accept (1) or Deny (2).
     */
    public int respondUpgradeToNormal(String uid, boolean isAccept) {
        // 收到邀请上麦,关闭视频
        if (isAccept) {
            disableVideoSend();
        }
        EngineContext.getInstance().getRoomEngine().respondOperation(uid, UserOperation.UpgradeToNormal.getValue(), DeviceType.None.getValue(),
                isAccept ? OperationAction.Accept.getValue() : OperationAction.Deny.getValue());
        return 0;
    }

    /**
     * The reply carries UserOperation.DegradeToObserver (4) with no device; unlike the upgrade
     * reply, nothing local changes before it is sent.
     */
    public int respondDegradeToObserver(String uid, boolean isAccept) {
        EngineContext.getInstance().getRoomEngine().respondOperation(uid, UserOperation.DegradeToObserver.getValue(), DeviceType.None.getValue(),
                isAccept ? OperationAction.Accept.getValue() : OperationAction.Deny.getValue());
        return 0;
    }

    /**
     * applyOptions turns these into the string stored in EngineConfig.videoCodec.
     */
    public enum VideoCodec {
        VP8, H264;
    }

    /**
     * setTransport picks QUIC when passed true and TCP otherwise.
     */
    public enum TransportType {
        TCP, QUIC;
    }

    /**
     * Constructor arguments run height, width, frame rate, so the first number of each entry is
     * the height: 1080P_30f is 1088 high, 1920 wide, at 30 fps.
     */
    public enum VideoProfile {
        BLINK_VIDEO_PROFILE_INVALID(0, 0, 0),
        BLINK_VIDEO_PROFILE_144P_15f(144, 256, 15),
        BLINK_VIDEO_PROFILE_144P_24f(144, 256, 24),
        BLINK_VIDEO_PROFILE_144P_30f(144, 256, 30),
        BLINK_VIDEO_PROFILE_240P_15f(240, 320, 15),
        BLINK_VIDEO_PROFILE_240P_24f(240, 320, 24),
        BLINK_VIDEO_PROFILE_240P_30f(240, 320, 30),
        BLINK_VIDEO_PROFILE_360P_15f_1(368, 480, 15),
        BLINK_VIDEO_PROFILE_360P_24f_1(368, 480, 24),
        BLINK_VIDEO_PROFILE_360P_30f_1(368, 480, 30),
        BLINK_VIDEO_PROFILE_360P_15f_2(368, 640, 15),
        BLINK_VIDEO_PROFILE_360P_24f_2(368, 640, 24),
        BLINK_VIDEO_PROFILE_360P_30f_2(368, 640, 30),
        BLINK_VIDEO_PROFILE_480P_15f_1(480, 640, 15),
        BLINK_VIDEO_PROFILE_480P_24f_1(480, 640, 24),
        BLINK_VIDEO_PROFILE_480P_30f_1(480, 640, 30),
        BLINK_VIDEO_PROFILE_480P_15f_2(480, 720, 15),
        BLINK_VIDEO_PROFILE_480P_24f_2(480, 720, 24),
        BLINK_VIDEO_PROFILE_480P_30f_2(480, 720, 30),
        BLINK_VIDEO_PROFILE_720P_15f(720, 1280, 15),
        BLINK_VIDEO_PROFILE_720P_24f(720, 1280, 24),
        BLINK_VIDEO_PROFILE_720P_30f(720, 1280, 30),
        BLINK_VIDEO_PROFILE_1080P_15f(1088, 1920, 15),
        BLINK_VIDEO_PROFILE_1080P_24f(1088, 1920, 24),
        BLINK_VIDEO_PROFILE_1080P_30f(1088, 1920, 30);
        private int height, width, frameRate;

        VideoProfile(int height, int width, int frameRate) {
            this.height = height;
            this.width = width;
            this.frameRate = frameRate;
        }

        public int getWidth() {
            return width;

        }

        public int getFrameRate() {
            return frameRate;
        }

        public int getHeight() {
            return height;
        }
    }

    /**
     * The values 1 to 3 are held as long. applyOptions stores the chosen type in
     * EngineConfig.userType, and requestNormalUser compares against it.
     */
    public enum UserType {
        Blink_User_Normal(1), Blink_User_Observer(2), Blink_User_Host(3);

        long value = -1;

        UserType(long type) {
            this.value = type;
        }

        public long getValue() {
            return value;
        }
    }

}
