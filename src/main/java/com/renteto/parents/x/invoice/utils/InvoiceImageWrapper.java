package com.renteto.parents.x.invoice.utils;

import java.io.Serializable;

/** An invoice picture (PNG, Base64) handed to the full-screen viewer. */
public class InvoiceImageWrapper implements Serializable {
    private final String image;

    public InvoiceImageWrapper(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }
}
