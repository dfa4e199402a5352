// Stand-in for the live-classroom SDK's LoadingDialog (edusdk.util): the SDK's join progress, which this stand-in never shows.
package edusdk.util;

public final class LoadingDialog {
    private LoadingDialog() {
    }

    public static void dismiss() {
    }
}
