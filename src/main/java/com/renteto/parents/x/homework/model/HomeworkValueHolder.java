/*
 * Holds one public mutable string; the no-argument constructor leaves it null.
 */
package com.renteto.parents.x.homework.model;

public class HomeworkValueHolder {
    public String value;

    public HomeworkValueHolder(String string) {
        value = string;
    }

    public HomeworkValueHolder() {

    }
}
