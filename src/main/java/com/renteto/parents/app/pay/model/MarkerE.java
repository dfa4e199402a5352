/*
 * RxBus event: the session ended; the login screen opens.
 */
package com.renteto.parents.app.pay.model;

public class MarkerE {
}
