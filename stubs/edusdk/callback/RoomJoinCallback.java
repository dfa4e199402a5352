// Stand-in for the live-classroom SDK's RoomJoinCallback (edusdk.callback; SDK not served): the outcome of joining a room.
package edusdk.callback;

public interface RoomJoinCallback {
    void handleErrorCode(int errorCode);
}
