// Stand-in for the obfuscated RxBinding TextViewTextChangeEvent (com.a.a.c.e): b() is text().
package com.a.a.c;

import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

public final class e {
    private final TextViewTextChangeEvent event;

    e(TextViewTextChangeEvent event) {
        this.event = event;
    }

    public CharSequence b() {
        return event.text();
    }
}
