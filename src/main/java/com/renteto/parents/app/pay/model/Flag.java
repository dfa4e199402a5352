/*
 * Holds one public boolean, set at construction and mutable after.
 */
package com.renteto.parents.app.pay.model;

public class Flag {
    public boolean enabled;
    public Flag(boolean enabled) {
        this.enabled = enabled;
    }
}
