package com.renteto.parents.common.rx;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import rx.Subscription;
import rx.functions.Action1;

public class RxBusTest {
    private final List<Object> received = new ArrayList<>();

    private Subscription listen(Class<?> type) {
        return RxBus.toObservable(type).subscribe(new Action1<Object>() {
            @Override
            public void call(Object event) {
                received.add(event);
            }
        });
    }

    @Test
    public void deliversEachEventToTheSubscribersOfItsClass() {
        Subscription strings = listen(String.class);
        Subscription integers = listen(Integer.class);
        RxBus.post("city");
        RxBus.post(7);
        RxBus.post(2.5);
        strings.unsubscribe();
        integers.unsubscribe();
        assertEquals(Arrays.<Object>asList("city", 7), received);
    }

    @Test
    public void deliversNothingAfterUnsubscribe() {
        listen(String.class).unsubscribe();
        RxBus.post("late");
        assertEquals(0, received.size());
    }
}
