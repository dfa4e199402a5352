/*
 * Turns RxJava 1 callbacks into many named hooks. onNext splits replies by BaseResponse.status,
 * and onError and onCompleted both run the shared end sequence. A teardown added in the
 * constructor calls onCancel if unsubscription happens before either terminal event. The ended
 * flag, set by those two terminal methods, is the only state these parts share.
 */
package com.renteto.parents.x.wrapper.net.subscriber;

import android.text.TextUtils;

import com.renteto.parents.api.response.BaseResponse;

import java.io.IOException;

import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * Subscriber for API calls: a reply whose status is true goes to the success callbacks, any other
 * reply to the failure callbacks (code and message), a transport error to the error callbacks; the
 * end callbacks run after either, and onCancel when the call is dropped before it ends. Callers
 * override the names they use; every callback is a no-op here.
 */
public abstract class SubscriberAdapter<T> extends Subscriber<T> {
    /**
     * False until onError or onCompleted runs; onNext never sets it, not even on an API failure.
     */
    private boolean ended;

    public SubscriberAdapter() {
        // The action runs whenever this subscriber is unsubscribed, which can also happen right
        // after a terminal event; ended tells that case apart from an early cancel.
        add(Subscriptions.create(new Action0() {
            @Override
            public void call() {
                if (!ended) {
                    onCancel();
                }
            }
        }));
    }

    @Override
    public void onNext(T response) {
        // Values that are not a BaseResponse, null included, count as success with no status
        // check.
        if (!(response instanceof BaseResponse) || ((BaseResponse) response).status) {
            onSuccess(response);
            onResponse(response);
            return;
        }
        BaseResponse reply = (BaseResponse) response;
        String code = reply.code;
        // Prefers the user-facing text: an empty or null code_user_msg falls back to code_msg, so
        // code_user_msg "" with code_msg "x" gives "x".
        String message = TextUtils.isEmpty(reply.code_user_msg) ? reply.code_msg : reply.code_user_msg;
        onFailure(code, message);
        onFail(code, message);
        onApiError(code, message);
        onResponseFail(code, message);
        onResponseError(code, message);
        // This is the String overload, not onError(Throwable), so an API failure never enters the
        // transport-error path.
        onError(code, message);
        onFailed(code, response);
        onResult(message, response);
        onPartialSuccess(message, response);
        onFailed();
    }

    @Override
    public void onError(Throwable e) {
        ended = true;
        // Some throwables carry no message; toString then gives at least the class name.
        String message = e.getMessage() == null ? e.toString() : e.getMessage();
        if (e instanceof IOException) {
            onNetworkUnavailable();
        }
        onError(message);
        onErrorMessage(message);
        onRequestError(message);
        onFailure(message);
        onFailed();
        end();
    }

    @Override
    public void onCompleted() {
        // Set before end() so an unsubscribe that follows completion does not also report a
        // cancel.
        ended = true;
        end();
    }

    private void end() {
        onFinish();
        onFinished();
        onComplete();
        onRequestComplete();
        onAfterResponse();
        onFinally();
        onTerminate();
    }

    public void onSuccess(T response) {
    }

    public void onResponse(T response) {
    }

    public void onFailure(String code, String message) {
    }

    public void onFail(String code, String message) {
    }

    public void onApiError(String code, String message) {
    }

    public void onResponseFail(String code, String message) {
    }

    public void onResponseError(String code, String message) {
    }

    public void onError(String code, String message) {
    }

    public void onFailed(String code, T response) {
    }

    public void onResult(String message, T response) {
    }

    public void onPartialSuccess(String message, T response) {
    }

    public void onFailed() {
    }

    public void onNetworkUnavailable() {
    }

    public void onError(String message) {
    }

    public void onErrorMessage(String message) {
    }

    public void onRequestError(String message) {
    }

    public void onFailure(String message) {
    }

    public void onFinish() {
    }

    public void onFinished() {
    }

    public void onComplete() {
    }

    public void onRequestComplete() {
    }

    public void onAfterResponse() {
    }

    public void onFinally() {
    }

    public void onTerminate() {
    }

    public void onCancel() {
    }
}
