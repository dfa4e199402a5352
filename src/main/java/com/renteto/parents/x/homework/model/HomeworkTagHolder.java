/*
 * Wraps one public string; StudentsPresenter observes instances of this type on RxBus.
 */
package com.renteto.parents.x.homework.model;

public class HomeworkTagHolder {
    public String value;

    public HomeworkTagHolder(String value) {
        this.value = value;
    }

    public HomeworkTagHolder() {
    }
}
