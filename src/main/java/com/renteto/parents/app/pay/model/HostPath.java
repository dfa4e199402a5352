/*
 * Holds a host and an optional path; a null host is rejected at construction, while path may be
 * null.
 */
package com.renteto.parents.app.pay.model;

import android.support.annotation.NonNull;

public class HostPath {
    @NonNull
    public String host;
    public String path;

    public HostPath(@NonNull String host, String path) {
            if (host == null) {
                throw new NullPointerException("host name can't be null");
            }
            this.host = host;
            this.path = path;
    }
}
