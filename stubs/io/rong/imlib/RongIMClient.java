// Stand-in for RongCloud IMLib's RongIMClient callback types (io.rong.imlib; SDK not served).
package io.rong.imlib;

public final class RongIMClient {
    private RongIMClient() {
    }

    public enum ErrorCode {
        NOT_CONNECTED
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }
}
