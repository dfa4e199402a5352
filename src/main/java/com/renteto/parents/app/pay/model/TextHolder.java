/*
 * Holds one public text string, which stays null until assigned.
 */
package com.renteto.parents.app.pay.model;

public class TextHolder {
    public String text;
}
