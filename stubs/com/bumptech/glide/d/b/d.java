// Stand-in for Glide's obfuscated Transition (com.bumptech.glide.d.b.d): hands on to the Transition Glide gives.
package com.bumptech.glide.d.b;

import com.bumptech.glide.request.transition.Transition;

public final class d<R> implements Transition<R> {
    private final Transition<? super R> transition;

    public d(Transition<? super R> transition) {
        this.transition = transition;
    }

    @Override
    public boolean transition(R current, ViewAdapter adapter) {
        return transition != null && transition.transition(current, adapter);
    }
}
