// Stand-in for the live-classroom SDK's RoomClient (edusdk.message; SDK not served): no classroom service here, so joins fail.
package edusdk.message;

import android.app.Activity;
import android.widget.Toast;

import java.util.Map;

import edusdk.callback.ClassroomNotify;
import edusdk.callback.RoomJoinCallback;

public final class RoomClient {
    /** The classroom server, from the system property classroom.host (none by default). */
    public static final String HOST = System.getProperty("classroom.host", "");
    public static final int REASON_DUPLICATE_USER = 1;
    public static final int REASON_KICKED_BY_TEACHER = 2;
    /** Reported for every join: no classroom service can be reached. */
    private static final int NO_CLASSROOM_SERVICE = -1;
    private static final RoomClient INSTANCE = new RoomClient();

    private RoomJoinCallback joinCallback;

    private RoomClient() {
    }

    public static RoomClient getInstance() {
        return INSTANCE;
    }

    /** No classroom is ever joined, so the ClassroomNotify gets no events. */
    public void register(RoomJoinCallback joinCallback, ClassroomNotify notify) {
        this.joinCallback = joinCallback;
    }

    public void joinRoom(Activity activity, Map<String, Object> params) {
        fail(activity);
    }

    public void playRecord(Activity activity, Map<String, Object> params) {
        fail(activity);
    }

    /** The screen that registered hears the code; any other gets the SDK's own notice. */
    private void fail(Activity activity) {
        if (joinCallback != null && joinCallback == (Object) activity) {
            joinCallback.handleErrorCode(NO_CLASSROOM_SERVICE);
        } else {
            Toast.makeText(activity, "无法连接教室服务", Toast.LENGTH_SHORT).show();
        }
    }
}
