/*
 * Exposes a private Date through getDate; shown code never assigns it.
 */
package com.renteto.parents.app.pay.model;

import java.util.Date;

public class DateHolder {
    private Date date;

    public Date getDate() {
        return date;
    }
}
