/*
 * Holds a public int count, set by its constructor and freely changeable.
 */
package com.renteto.parents.app.pay.model;

public class Counter {
    public int count = 0;

    public Counter(int count) {
        this.count = count;
    }
}
