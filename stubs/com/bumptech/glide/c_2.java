// Stand-in for Glide's obfuscated entry and request names (com.bumptech.glide.c_2): hands on to Glide.with(..).
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.d.a.f;
import com.bumptech.glide.request.RequestOptions;

public final class c_2 {
    private final RequestManager manager;

    private c_2(RequestManager manager) {
        this.manager = manager;
    }

    public static c_2 c(Context context) {
        return new c_2(Glide.with(context));
    }

    public static c_2 a(Context context) {
        return c(context);
    }

    /** asBitmap() */
    public Request<android.graphics.Bitmap> c() {
        return new Request<>(manager.asBitmap());
    }

    /** load(url) */
    public Request<android.graphics.drawable.Drawable> a(String url) {
        return new Request<>(manager.load(url));
    }

    /** A RequestBuilder: a(url) loads, a(options) applies, a(target or view) starts. */
    public static final class Request<T> {
        private RequestBuilder<T> builder;

        Request(RequestBuilder<T> builder) {
            this.builder = builder;
        }

        public Request<T> a(String url) {
            builder = builder.load(url);
            return this;
        }

        public Request<T> a(RequestOptions options) {
            builder = builder.apply(options);
            return this;
        }

        public void a(f<T> target) {
            builder.into(target);
        }

        public void a(ImageView view) {
            builder.into(view);
        }
    }
}
