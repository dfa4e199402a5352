package com.renteto.parents.x.bus.event;

/** Bus event: a merchant was chosen. */
public class MerchantSelectedEvent {
}
