package com.renteto.parents.x.utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public final class RxTransformers {
    private RxTransformers() {
    }

    /** Keeps the first click of each second, so a double tap acts once; stays on the main thread. */
    public static <T> Observable.Transformer<T, T> clickTransformer() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> clicks) {
                return clicks.throttleFirst(1, TimeUnit.SECONDS);
            }
        };
    }
}
