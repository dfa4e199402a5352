// Stand-in for the obfuscated RxBinding RxView the code calls (com.a.a.b.a_2): hands on to RxView.clicks.
package com.a.a.b;

import android.view.View;

import com.jakewharton.rxbinding.view.RxView;

import rx.Observable;

public final class a_2 {
    private a_2() {
    }

    public static Observable<Void> a(View view) {
        return RxView.clicks(view);
    }
}
