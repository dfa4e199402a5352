/*
 * Holds one public int type, set by the constructor and writable afterwards.
 */
package com.renteto.parents.app.pay.model;

import android.support.annotation.NonNull;

public class TypeHolder {
    @NonNull
    public int type;

    public TypeHolder(@NonNull int type) {
        this.type = type;
    }
}
