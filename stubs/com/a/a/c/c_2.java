// Stand-in for the obfuscated RxBinding RxAdapterView (com.a.a.c.c_2): hands on to RxAdapterView.itemClickEvents.
package com.a.a.c;

import android.widget.AdapterView;

import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;

import rx.Observable;
import rx.functions.Func1;

public final class c_2 {
    private c_2() {
    }

    public static Observable<a_2> a(AdapterView<?> view) {
        return RxAdapterView.itemClickEvents(view).map(new Func1<AdapterViewItemClickEvent, a_2>() {
            @Override
            public a_2 call(AdapterViewItemClickEvent event) {
                return new a_2(event);
            }
        });
    }
}
