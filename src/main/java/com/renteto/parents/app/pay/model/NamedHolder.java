/*
 * Holds a public name string, which stays null until assigned.
 */
package com.renteto.parents.app.pay.model;

import android.support.annotation.NonNull;

public class NamedHolder {
    @NonNull
    public String name;
}
