/*
 * Bundles an int code and message into an object that cannot be changed.
 */
package com.renteto.parents.app.pay.model;

public class Status {
    public final int code;
    public final String message;

    public Status(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
