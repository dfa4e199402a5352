/*
 * Gathers Parcelable extras into one Bundle and copies them onto an Intent; putting the same key
 * twice keeps the last value.
 */
package com.renteto.parents.common.utils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

/** Collects Intent extras: new ExtrasBuilder().put(key, value).applyTo(intent). */
public class ExtrasBuilder {
    private final Bundle extras = new Bundle();

    public ExtrasBuilder put(String key, Parcelable value) {
        extras.putParcelable(key, value);
        return this;
    }

    public void applyTo(Intent intent) {
        // putExtras merges the bundle into the intent, so extras already on it under other keys
        // remain.
        intent.putExtras(extras);
    }
}
