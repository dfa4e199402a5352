/*
 * RxBus event: the user logged in.
 */
package com.renteto.parents.app.pay.model;

public class MarkerD {
}
