package com.renteto.parents.x.bus.event;

/** Bus event: the campus (merchant) changed, the home page reloads. */
public class HomeReloadEvent {
}
