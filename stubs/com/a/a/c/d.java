// Stand-in for the obfuscated RxBinding RxTextView (com.a.a.c.d): hands on to RxTextView.textChangeEvents.
package com.a.a.c;

import android.widget.TextView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import rx.Observable;
import rx.functions.Func1;

public final class d {
    private d() {
    }

    public static Observable<e> a(TextView view) {
        return RxTextView.textChangeEvents(view).map(new Func1<TextViewTextChangeEvent, e>() {
            @Override
            public e call(TextViewTextChangeEvent event) {
                return new e(event);
            }
        });
    }
}
