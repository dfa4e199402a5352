/*
 * Holds a host name string that is checked for null when constructed.
 */
package com.renteto.parents.app.pay.model;

import android.support.annotation.NonNull;

public class Host {
    @NonNull
    public String host;
    /**
     * Throws NullPointerException on a null host, so the check holds at runtime, not just as an
     * annotation.
     */
    public Host(@NonNull String host) {
        if (host == null) {
            throw new NullPointerException("host name can't be null");
        }
        this.host = host;
    }
}
