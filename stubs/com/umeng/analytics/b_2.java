// Stand-in for Umeng analytics' obfuscated MobclickAgent profile calls (com.umeng.analytics.b_2): an analytics service, nothing is sent.
package com.umeng.analytics;

public final class b_2 {
    private b_2() {
    }

    /** onProfileSignOff */
    public static void a() {
    }

    /** onProfileSignIn */
    public static void a(String id) {
    }
}
