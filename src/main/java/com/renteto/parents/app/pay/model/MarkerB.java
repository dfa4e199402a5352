/*
 * RxBus event: a flow finished: the screens waiting for it close and the home page refreshes.
 */
package com.renteto.parents.app.pay.model;

public class MarkerB {
}
