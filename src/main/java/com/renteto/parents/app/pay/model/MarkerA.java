/*
 * RxBus event: city changed: the home page reloads for the new city.
 */
package com.renteto.parents.app.pay.model;

public class MarkerA {
}
