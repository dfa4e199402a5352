package com.renteto.parents.common.rx;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/** The app's one event bus: a post reaches every subscriber of the event's class. */
public final class RxBus {
    private static final Subject<Object, Object> BUS = new SerializedSubject<>(PublishSubject.create());

    private RxBus() {
    }

    public static void post(Object event) {
        BUS.onNext(event);
    }

    public static <T> Observable<T> toObservable(Class<T> eventType) {
        return BUS.ofType(eventType);
    }
}
