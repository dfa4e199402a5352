// Stand-in for Glide's obfuscated SimpleTarget (com.bumptech.glide.d.a.f): a SimpleTarget whose callback takes the d transition.
package com.bumptech.glide.d.a;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.d.b.d;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class f<Z> extends SimpleTarget<Z> {

    public abstract void onResourceReady(Z resource, d<? super Z> transition);

    @Override
    public final void onResourceReady(@NonNull Z resource, @Nullable Transition<? super Z> transition) {
        onResourceReady(resource, new d<Z>(transition));
    }
}
