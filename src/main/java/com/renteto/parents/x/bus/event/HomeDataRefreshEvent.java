package com.renteto.parents.x.bus.event;

/** Bus event: the home page's data is refreshed for the current city. */
public class HomeDataRefreshEvent {
}
