// Stand-in for the obfuscated RxBinding AdapterViewItemClickEvent (com.a.a.c.a_2): b() is position().
package com.a.a.c;

import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;

public final class a_2 {
    private final AdapterViewItemClickEvent event;

    a_2(AdapterViewItemClickEvent event) {
        this.event = event;
    }

    public int b() {
        return event.position();
    }
}
