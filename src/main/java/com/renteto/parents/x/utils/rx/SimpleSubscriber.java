package com.renteto.parents.x.utils.rx;

import rx.Subscriber;

/** Subscriber that only needs onNext; completion and errors are ignored. */
public abstract class SimpleSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }
}
