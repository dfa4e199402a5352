/*
 * Holds a public int port with no range check on construction.
 */
package com.renteto.parents.app.pay.model;

public class Port {
    public int port;

    public Port(int port) {
        this.port = port;
    }
}
