/*
 * RxBus event: the user logged in from a web page's cart request.
 */
package com.renteto.parents.app.pay.model;

public class MarkerC {
}
