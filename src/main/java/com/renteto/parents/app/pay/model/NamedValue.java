/*
 * Holds a public name string; the no-argument constructor leaves it null.
 */
package com.renteto.parents.app.pay.model;

public class NamedValue {

    public String name;

    public NamedValue(String name) {
        this.name = name;
    }

    public NamedValue() {

    }

}
