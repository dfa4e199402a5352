// Stand-in for the live-classroom SDK's obfuscated RoomClient names (edusdk.message.c_2): c is HOST, a() and a(..) join a room.
package edusdk.message;

import android.app.Activity;

import java.util.Map;

public final class c_2 {
    public static final String c = RoomClient.HOST;
    private static final c_2 INSTANCE = new c_2();

    private c_2() {
    }

    public static c_2 a() {
        return INSTANCE;
    }

    public void a(Activity activity, Map<String, Object> params) {
        RoomClient.getInstance().joinRoom(activity, params);
    }
}
