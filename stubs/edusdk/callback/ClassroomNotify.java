// Stand-in for the live-classroom SDK's ClassroomNotify (edusdk.callback): events of a joined classroom.
package edusdk.callback;

public interface ClassroomNotify {
    void onClassEvent(int reason);

    void onVideoError(int reason);

    void onClassStarted();

    boolean onClassEnded();
}
