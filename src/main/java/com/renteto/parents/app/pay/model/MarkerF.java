/*
 * RxBus event: the home page should refresh.
 */
package com.renteto.parents.app.pay.model;

public class MarkerF {
}
