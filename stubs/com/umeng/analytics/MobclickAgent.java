// Stand-in for Umeng analytics' MobclickAgent profile calls (com.umeng.analytics; not served): an analytics service, nothing is sent.
package com.umeng.analytics;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onProfileSignOff() {
    }

    public static void onProfileSignIn(String id) {
    }
}
