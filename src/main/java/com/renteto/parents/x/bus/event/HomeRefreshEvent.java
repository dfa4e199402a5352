package com.renteto.parents.x.bus.event;

/** Bus event: the city changed, the home page refreshes for it. */
public class HomeRefreshEvent {
}
