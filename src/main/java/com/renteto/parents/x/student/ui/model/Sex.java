package com.renteto.parents.x.student.ui.model;

/** A person's sex as the server codes it (1 male, 2 female). */
public enum Sex {
    Male(1), Female(2), Others(0);

    private final int value;

    Sex(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
