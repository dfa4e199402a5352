/*
 * Defines the room event handler that BlinkEngine stores through setEventCallback. Subclasses must
 * implement every abstract method. The start-capture result and the two audio level hooks have
 * empty bodies, so they may be overridden only when needed.
 */
package com.taldato.bailingvideo;

import java.util.HashMap;

public abstract class RoomEventCallback {

    public abstract void onLeaveComplete(boolean error);

    public abstract void onUserJoined(String uid, String name, BlinkEngine.UserType type, long ts, int status);

    public abstract void onUserLeft(String uid);

    public abstract void onConnectionStateChanged(int stats);

    public abstract void onNotifyUserVideoCreated(String uid, String streamId, BlinkEngine.UserType type, long mediaId, int status);

    public abstract void OnNotifyUserVideoDestroyed(String uid);

    public abstract void onNetworkSentLost(int packetLost);

    public abstract void onNetworkReceiveLost(int packetLost);

    public abstract void onNotifyControlAudioVideoDevice(String operator, BlinkEngine.DeviceType type, boolean open);

    public abstract void onControlAudioVideoDevice(int status);

    public abstract void onNotifyCreateWhiteBoard(String roomId);

    public abstract void onWhiteBoardURL(String url);

    public abstract void onNotifySharingScreen(String uid, boolean open);

    public void onStartCaptureResult(int error) {
    }

    /**
     * Both keys and values are strings, so each level arrives as text.
     */
    public void onAudioReceivedLevel(HashMap<String, String> audioLevelMap) {

    }
    public void onAudioInputLevel(String audioInputLevel){

    }

    /**
     * Unlike the other handlers, this one must return an int for each captured texture frame,
     * given its width, height and texture id.
     */
    public abstract int onTextureFrameCaptured(int width, int height, int textureId);

}
