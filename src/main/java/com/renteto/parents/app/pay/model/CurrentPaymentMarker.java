/*
 * Declares an empty class with no state, used only as a type.
 */
package com.renteto.parents.app.pay.model;

public class CurrentPaymentMarker {
}
