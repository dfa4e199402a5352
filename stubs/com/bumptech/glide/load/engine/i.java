// Stand-in for Glide's obfuscated DiskCacheStrategy (com.bumptech.glide.load.engine.i): a is ALL.
package com.bumptech.glide.load.engine;

public final class i {
    public static final DiskCacheStrategy a = DiskCacheStrategy.ALL;

    private i() {
    }
}
