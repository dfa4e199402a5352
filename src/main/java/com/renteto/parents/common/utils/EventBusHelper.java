package com.renteto.parents.common.utils;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** Keeps the objects registered for events; a screen unregisters itself when it goes away. */
public final class EventBusHelper {
    private static final EventBusHelper INSTANCE = new EventBusHelper();
    private final Set<Object> subscribers = Collections.newSetFromMap(new WeakHashMap<Object, Boolean>());

    private EventBusHelper() {
    }

    public static EventBusHelper getInstance() {
        return INSTANCE;
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }
}
