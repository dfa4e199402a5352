package com.renteto.parents.x.event.rx;

/** Bus event: the parent's account data changed. */
public class UserDataRefreshEvent {
}
